/*
 * Checks the home screen of YHMainActivity: the battery gauge takes its value and colour from
 * battery broadcasts, and each tile starts its screen, the power-usage tile only once the system
 * can resolve that intent.
 */
package com.cytaria.power.optimizing

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.os.BatteryManager
import android.view.View
import com.cytaria.power.optimizing.ui.home.YHBatteryOptActivity
import com.cytaria.power.optimizing.ui.home.YHDeepClearActivity
import com.cytaria.power.optimizing.ui.home.YHMainActivity
import com.cytaria.power.optimizing.ui.home.YHPhoneSpeedActivity
import com.cytaria.power.optimizing.ui.mine.YHProtectActivity
import com.cytaria.power.optimizing.view.BatteryPowerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTest : YHTestBase() {

    /**
     * Scale is 100, so the level is also the percentage: level 15 gives 15.
     */
    private fun battery(level: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)

    @Test
    fun gaugeFollowsBatteryBroadcasts() {
        // Sent sticky before the activity exists, so a receiver registered during setup still
        // receives this level.
        app.sendStickyBroadcast(battery(15))
        val activity = Robolectric.buildActivity(YHMainActivity::class.java).setup().get()
        // idleFor(0) runs only what is already due on the main looper, which is where the
        // broadcast is delivered.
        idleFor(0)
        val gauge = activity.findViewById<BatteryPowerView>(R.id.power_view)
        assertEquals(15, gauge.getProgress())
        // Level 15 gives one colour and 80 another; the test pins only these two points, not where
        // the colour switches.
        assertEquals(Color.parseColor("#FFE87B64"), gauge.getProgressColor())

        app.sendBroadcast(battery(80))
        idleFor(0)
        assertEquals(80, gauge.getProgress())
        assertEquals(Color.parseColor("#FF64DAE8"), gauge.getProgressColor())
    }

    @Test
    fun tilesStartTheirScreens() {
        val activity = Robolectric.buildActivity(YHMainActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        fun click(id: Int) = activity.findViewById<View>(id).performClick()
        mapOf(
            R.id.ll_main1 to YHDeepClearActivity::class.java, R.id.ll_main2 to YHPhoneSpeedActivity::class.java,
            R.id.ll_main3 to YHBatteryOptActivity::class.java, R.id.iv_main_warn to YHProtectActivity::class.java
        ).forEach { (id, screen) ->
            click(id)
            assertEquals(screen.name, shadow.nextStartedActivity.component!!.className)
        }

        click(R.id.ll_main4)
        // With nothing able to handle ACTION_POWER_USAGE_SUMMARY, the tile starts nothing.
        assertNull(shadow.nextStartedActivity)
        val usage = Intent(Intent.ACTION_POWER_USAGE_SUMMARY)
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "Usage" } }
        // Registering any activity for the intent makes it resolvable, after which the tile starts
        // it.
        shadowOf(app.packageManager).addResolveInfoForIntent(usage, info)
        click(R.id.ll_main4)
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadow.nextStartedActivity.action)
    }
}
