/*
 * Exercises YHProtectActivity: its version label and stored toggle, the pages its rows open, and
 * the unregister and revoke flows, which clear the stored consent and close the screen three
 * seconds after confirming. Each flow starts from the consent that consented() stores, so the
 * reset is visible.
 */
package com.cytaria.power.optimizing

import android.app.Dialog
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.cytaria.power.optimizing.config.YHACConfig
import com.cytaria.power.optimizing.config.switchState
import com.cytaria.power.optimizing.ui.mine.YHFeedbackActivity
import com.cytaria.power.optimizing.ui.mine.YHMAboutUsActivity
import com.cytaria.power.optimizing.ui.mine.YHProtectActivity
import com.cytaria.power.optimizing.ui.web.YHWebActivity
import com.cytaria.power.optimizing.util.SPUtils
import com.cytaria.power.optimizing.util.YHMmkvUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SettingsTest : YHTestBase() {

    /**
     * Builds a fresh activity on each call, so a second open() shows only what the first one
     * stored.
     */
    private fun open() = Robolectric.buildActivity(YHProtectActivity::class.java).setup().get()

    /**
     * Taps a view in the dialog by id; a missing id gives null and a NullPointerException.
     */
    private fun Dialog.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun toggleVersionPagesAboutFeedbackAndBack() {
        val activity = open()
        assertEquals("V 1.0.0", activity.findViewById<TextView>(R.id.tv_version).text.toString())
        activity.findViewById<View>(R.id.iv_check).performClick()
        assertTrue(open().findViewById<View>(R.id.iv_check).isSelected)

        val shadow = shadowOf(activity)
        for ((row, page) in listOf(R.id.rl_invite1 to "user_agreement", R.id.rl_ys to "privacy_agreement")) {
            activity.findViewById<View>(row).performClick()
            // The recorded intent builds YHWebActivity, so the extras the row set decide the asset
            // page; the WebView shadow keeps the last URL loaded.
            val web = Robolectric.buildActivity(YHWebActivity::class.java, shadow.nextStartedActivity).setup().get()
            assertEquals("file:///android_asset/$page.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        }
        activity.findViewById<View>(R.id.rl_gywm).performClick()
        val about = Robolectric.buildActivity(YHMAboutUsActivity::class.java, shadow.nextStartedActivity).setup().get()
        assertEquals("V 1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
        activity.findViewById<View>(R.id.rl_yjfk).performClick()
        assertEquals(YHFeedbackActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.iv_pro_back).performClick()
        assertTrue(activity.isFinishing)
    }

    /**
     * Only the toast shows at first; three seconds of looper time later the permission value, the
     * checked flag and the switch state are all cleared and the screen is finishing.
     */
    private fun assertClosesAfterThreeSeconds(activity: YHProtectActivity, toast: String) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        idleFor(3)
        assertEquals(0L, YHMmkvUtil.getLong("permission"))
        assertFalse(YHACConfig.getInstance().isChecked())
        assertFalse(SPUtils.getInstance().getBoolean("switch_state"))
        assertTrue(activity.isFinishing)
    }

    /**
     * Stores consent in all three places (permission 1, checked, switch on) before opening, so the
     * later reset can be seen.
     */
    private fun consented(): YHProtectActivity {
        YHMmkvUtil.setLong("permission", 1)
        YHACConfig.getInstance().setChecked(true)
        switchState.setState(true)
        return open()
    }

    @Test
    fun unregisterInTwoStepsClosesTheApp() {
        val activity = consented()
        activity.findViewById<View>(R.id.rl_account_unregist).performClick()
        ShadowDialog.getLatestDialog().tap(R.id.tv_sure)
        // Confirming the first dialog opens a second one with its own title; only that one's
        // confirm starts the exit.
        val second = ShadowDialog.getLatestDialog()
        assertEquals("确认注销", second.findViewById<TextView>(R.id.tv_title).text.toString())
        second.tap(R.id.tv_sure)
        assertClosesAfterThreeSeconds(activity, "已注销，3s后将自动退出应用")
    }

    @Test
    fun revokeClosesTheAppAndCancelChangesNothing() {
        val activity = consented()
        activity.findViewById<View>(R.id.rl_delete_user).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_content).text.contains(app.getString(R.string.app_name)))
        dialog.tap(R.id.tv_cancel)
        // Three seconds pass after cancel so that a delayed exit would show; the dialog is gone,
        // consent stays and the screen stays open.
        idleFor(3)
        assertFalse(dialog.isShowing)
        assertEquals(1L, YHMmkvUtil.getLong("permission"))
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.rl_delete_user).performClick()
        ShadowDialog.getLatestDialog().tap(R.id.tv_sure)
        assertClosesAfterThreeSeconds(activity, "已撤销协议，3s后将自动退出应用")
    }
}
