/*
 * Drives the home and consent dialogs and two trampoline activities, judging each tap by the next
 * activity Robolectric recorded as started, by the permission request and by the toast. The host
 * activity is built on first use, once per test, since JUnit makes a new test instance for each
 * method.
 */
package com.cytaria.power.optimizing

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import com.cytaria.power.optimizing.dlog.YHDBZDialog
import com.cytaria.power.optimizing.dlog.YHDHomeDialog
import com.cytaria.power.optimizing.dlog.YHLocationPermissionDialog
import com.cytaria.power.optimizing.ui.home.YHBatteryOptActivity
import com.cytaria.power.optimizing.ui.home.YHBrowserActivity
import com.cytaria.power.optimizing.ui.home.YHDeepClearActivity
import com.cytaria.power.optimizing.ui.home.YHEmptyActivity
import com.cytaria.power.optimizing.ui.home.YHMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class DialogTest : YHTestBase() {

    private val activity by lazy { Robolectric.buildActivity(YHMainActivity::class.java).setup().get() }

    /**
     * Shows a dialog of the given type and clicks its submit view, returning performClick's
     * result.
     */
    private fun tapHomeDialog(type: Int) = YHDHomeDialog(activity, type).apply { show() }
        .findViewById<View>(R.id.tv_submit_te).performClick()

    /**
     * nextStartedActivity removes the oldest recorded start, so each call consumes one, and null
     * means nothing started since the last call.
     */
    private fun started() = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun homeDialogsOpenTheirTasksAndAskForStorage() {
        tapHomeDialog(2)
        assertEquals(YHBatteryOptActivity::class.java.name, started())

        // Type 1 asks for WRITE_EXTERNAL_STORAGE first, so nothing starts until the request is
        // answered.
        tapHomeDialog(1)
        assertNull(started())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions.single())
        // Answering through the activity's callback with a denial gives the refusal toast and
        // still starts nothing.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("您还未授予存储权限，该功能无法使用", ShadowToast.getTextOfLatestToast())
        assertNull(started())

        // With the permission granted beforehand, type 1 starts YHDeepClearActivity with no new
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tapHomeDialog(1)
        assertEquals(YHDeepClearActivity::class.java.name, started())
    }

    @Test
    fun locationAndBzDialogsCallBackOnlyOnAgree() {
        // One counter serves both dialogs, so the expected totals run 0, 1, then 2.
        var agreed = 0
        val location = YHLocationPermissionDialog(activity).apply {
            onClickListen = object : YHLocationPermissionDialog.OnClickListen {
                override fun onClickAgree() { agreed++ }
            }
        }
        location.show()
        location.findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(0, agreed)
        location.show()
        location.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(1, agreed)

        val bz = YHDBZDialog(activity, 1)
        bz.setOnBZClickListener(object : YHDBZDialog.OnBZClickListener {
            override fun onBzClick() { agreed++ }
        })
        bz.show()
        bz.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(2, agreed)
    }

    @Test
    fun trampolinesOpenSettingsAndBrowser() {
        val empty = Robolectric.buildActivity(YHEmptyActivity::class.java).setup().get()
        // YHEmptyActivity starts the settings action and finishes during setup(), so both hold
        // right after it.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(empty).nextStartedActivity.action)
        assertTrue(empty.isFinishing)

        val browser = ComponentName("com.heytap.browser", "com.heytap.browser.Main")
        // The package is given an activity with a MAIN and LAUNCHER filter so a lookup of its
        // launch intent resolves; the trampoline must then start exactly that component.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val trampoline = Robolectric.buildActivity(YHBrowserActivity::class.java).setup().get()
        assertEquals(browser, shadowOf(trampoline).nextStartedActivity.component)
        assertTrue(trampoline.isFinishing)
    }
}
