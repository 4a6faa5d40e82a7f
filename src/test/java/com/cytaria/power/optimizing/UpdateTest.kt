/*
 * Checks the update flow against configs served by the stub server: the dialog from home and from
 * settings, the already-current and failure toasts, cancellation on destroy, version comparison
 * and the request interceptor.
 */
package com.cytaria.power.optimizing

import android.view.View
import com.cytaria.power.optimizing.dlog.YHDNewVersionDialog
import com.cytaria.power.optimizing.network.HttpInterceptors
import com.cytaria.power.optimizing.ui.home.YHMainActivity
import com.cytaria.power.optimizing.ui.mine.YHProtectActivity
import com.cytaria.power.optimizing.util.YHAppSizeUtils
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class UpdateTest : YHTestBase() {

    /**
     * mustUpdate true is why the dialog's cancel view is expected to be gone.
     */
    private fun config(version: String) = """{"version_message_info": {"status": 1, "configValue":
        {"versionId": "$version", "versionBody": "notes", "downloadUrl": "http://localhost/a.apk", "mustUpdate": true}}}"""

    /**
     * Null when no dialog has been shown or the latest one is of another type.
     */
    private fun newVersionDialog() = ShadowDialog.getLatestDialog() as? YHDNewVersionDialog

    @Test
    fun newerVersionOpensDialogFromHome() {
        startServer(config("1.0.10"))
        Robolectric.buildActivity(YHMainActivity::class.java).setup()
        // idleUntil lets real time pass between looper runs, as the reply comes over a real
        // socket.
        idleUntil { newVersionDialog()?.isShowing == true }
        assertEquals(View.GONE, newVersionDialog()!!.findViewById<View>(R.id.tv_cancel).visibility)
    }

    private fun checkInSettings() = Robolectric.buildActivity(YHProtectActivity::class.java).setup().apply {
        get().findViewById<View>(R.id.rl_update1).performClick()
    }

    @Test
    fun settingsCheckShowsDialogOrLatestToast() {
        startServer(config("1.1"))
        checkInSettings()
        idleUntil { newVersionDialog()?.isShowing == true }

        for (answer in listOf(config("1.0.0"), "{}")) {
            // reset clears the previous round's toast, so each round must raise its own.
            ShadowToast.reset()
            startServer(answer)
            checkInSettings()
            idleUntil { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        }
    }

    @Test
    fun settingsCheckWithoutServerToastsFailure() {
        checkInSettings()
        idleUntil { ShadowToast.getTextOfLatestToast() == "检查更新失败，请稍后重试" }
    }

    @Test
    fun leavingSettingsCancelsTheCheck() {
        startServer(config("1.1"))
        checkInSettings().destroy()
        // About two seconds of real time with the looper idled, enough for a reply that a live
        // check would have shown.
        repeat(100) { idleFor(0); Thread.sleep(20) }
        assertNull(newVersionDialog())
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun versionsCompareNumericallyPartByPart() {
        // The second argument is the candidate; parts compare as numbers, so 1.0.10 is newer than
        // 1.0.9, and 1.0.1 is newer than 1.0 while 1.0 is not newer than 1.0.0.
        assertTrue(YHAppSizeUtils.isUpdate("1.0.9", "1.0.10"))
        assertTrue(YHAppSizeUtils.isUpdate("1.0", "1.0.1"))
        assertFalse(YHAppSizeUtils.isUpdate("1.0.0", "1.0"))
        assertFalse(YHAppSizeUtils.isUpdate("2.0.0", "1.9.9"))
    }

    @Test
    fun interceptorPassesNonJsonBodyOnAndSetsHeaders() {
        var headers: okhttp3.Headers? = null
        val client = OkHttpClient.Builder().addInterceptor(HttpInterceptors.provide()).addInterceptor { chain ->
            headers = chain.request().headers
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("not json <html>".toResponseBody()).build()
        }.build()
        val response = client.newCall(Request.Builder().url("http://localhost/x").build()).execute()
        assertEquals("not json <html>", response.body!!.string())
        assertEquals("official", headers!!["channel"])
    }
}
