/*
 * Base for the Robolectric tests: it gives the application, serves a chosen config.json from a
 * stub HTTP server and idles the main looper by virtual or real time.
 */
package com.cytaria.power.optimizing

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.YHStubServer
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
abstract class YHTestBase {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private var server: YHStubServer? = null
    lateinit var serverDir: File

    @After
    fun tearDown() {
        server?.stop()
        // Robolectric builds a new application for each test, and Koin refuses a second start
        // while one is running.
        stopKoin()
    }

    /** Starts the stub server on the address the app's setting names, with the given config.json. */
    fun startServer(configJson: String) {
        server?.stop()
        serverDir = Files.createTempDirectory("stub").toFile()
        File(serverDir, "config.json").writeText(configJson)
        // The port comes from the host_url_1 resource, so the app's requests reach this server.
        server = YHStubServer(serverDir, URI(app.getString(R.string.host_url_1)).port).start()
    }

    fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Runs due main-looper tasks between 10 ms sleeps so other threads can post back, and fails if
     * cond is still false after timeoutMs.
     */
    fun idleUntil(timeoutMs: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("condition not reached in ${timeoutMs}ms", cond())
    }
}
