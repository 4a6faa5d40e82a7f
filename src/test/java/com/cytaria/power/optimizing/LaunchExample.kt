/*
 * Draws the decor view into an ARGB bitmap, saves it as a PNG and prints the texts it holds;
 * native graphics mode makes that drawing produce real pixels.
 */
package com.cytaria.power.optimizing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cytaria.power.optimizing.ui.home.YHMainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Not part of the test run: starts the app and its launcher, then shows what is on screen (README). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchExample : YHTestBase() {

    /**
     * Walks the tree depth first, collecting the text of every TextView, subclasses included, and
     * nothing from other leaves.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun launch() {
        val activity = Robolectric.buildActivity(YHMainActivity::class.java).setup().get()
        idleFor(2)
        val decor = activity.window.decorView
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out by setup and idling.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/home.png\non screen: " + texts(decor).filter { it.isNotBlank() })
    }
}
