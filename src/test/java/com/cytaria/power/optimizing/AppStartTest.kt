/*
 * Checks under Robolectric what app start leaves behind: the Application subclass, Koin bindings,
 * library config, the stored channel, the foreground notification and the launcher's home
 * fragment.
 */
package com.cytaria.power.optimizing

import android.app.NotificationManager
import android.content.Context
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.cytaria.power.optimizing.app.YHMyxApplication
import com.cytaria.power.optimizing.service.YHFrontNotify
import com.cytaria.power.optimizing.ui.home.YHHomeFragment
import com.cytaria.power.optimizing.ui.home.YHMainActivity
import com.cytaria.power.optimizing.view.roundview.RoundViewConfig
import com.cytaria.power.optimizing.vm.YHFeedbackViewModel
import com.cytaria.power.optimizing.vm.YHMainViewModel
import com.cytaria.power.optimizing.vm.YHSplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class AppStartTest : YHTestBase() {

    @Test
    fun appStartsAndLauncherShowsHome() {
        assertTrue(app is YHMyxApplication)
        // GlobalContext holds Koin only after the application has started it, and get throws when
        // a definition is missing, so these lines fail there before assertNotNull is reached.
        val koin = GlobalContext.get()
        assertNotNull(koin.get<YHMainViewModel>())
        assertNotNull(koin.get<YHFeedbackViewModel>())
        assertNotNull(koin.get<YHSplashViewModel>())
        assertTrue(LoadMoreModuleConfig.defLoadMoreView is RoundViewConfig)
        // The MMKV stand-in keeps its values in these preferences.
        assertEquals("official", app.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).getString("dst_chl", null))

        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getNotification gives the notification posted under that id, and its title is read from
        // the standard android.title extra.
        val notification = shadowOf(nm).getNotification(YHFrontNotify.NOTIFY_ID)
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence("android.title").toString())
        // savedIntent is the intent inside the PendingIntent, so this checks that tapping the
        // notification opens YHMainActivity.
        assertEquals(YHMainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        val activity = Robolectric.buildActivity(YHMainActivity::class.java).setup().get()
        // single() fails when the manager holds no fragment or more than one.
        assertTrue(activity.supportFragmentManager.fragments.single() is YHHomeFragment)
    }
}
