/*
 * Submits text in YHFeedbackActivity with the stub server either running or absent, then checks
 * the toast, whether feedback.jsonl in the server folder received the text, and whether the screen
 * closed.
 */
package com.cytaria.power.optimizing

import android.view.View
import android.widget.EditText
import com.cytaria.power.optimizing.ui.mine.YHFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.io.File

class FeedbackTest : YHTestBase() {

    /**
     * Types and clicks right after setup; callers then idle the looper so the result can reach the
     * main thread.
     */
    private fun submit(text: String): YHFeedbackActivity {
        val activity = Robolectric.buildActivity(YHFeedbackActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_content).setText(text)
        activity.findViewById<View>(R.id.tv_submit).performClick()
        return activity
    }

    @Test
    fun submittedTextReachesServerAndCloses() {
        startServer("{}")
        val activity = submit("清理后仍然很卡")
        idleUntil { activity.isFinishing }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(File(serverDir, "feedback.jsonl").readText().contains("清理后仍然很卡"))
    }

    @Test
    fun emptyTextIsRefusedAndNothingSent() {
        startServer("{}")
        val activity = submit("   ")
        // Whitespace-only text counts as empty, so no request leaves and the screen stays open.
        idleFor(1)
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        assertFalse(File(serverDir, "feedback.jsonl").exists())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun failureIsShownAndScreenStays() {
        // No server is started, so the request fails, and its toast must show within idleUntil's
        // default five seconds.
        val activity = submit("没有服务器")
        idleUntil { ShadowToast.getTextOfLatestToast() == "提交失败，请稍后重试" }
        assertFalse(activity.isFinishing)
    }
}
