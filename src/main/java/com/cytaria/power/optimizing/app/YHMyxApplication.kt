/*
 * Process-wide setup: on creation it stores the application context, starts Koin, sets the default
 * load-more view, initialises MMKV, starts Umeng analytics when enabled, shows a notification and
 * records the channel. It also listens to activity lifecycle events, adding each resumed activity
 * to ActivityUtilSup and passing each destroyed one to its finishActivity. MultiDex is installed
 * in attachBaseContext, which runs before onCreate.
 */
package com.cytaria.power.optimizing.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import androidx.multidex.MultiDex
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.cytaria.power.optimizing.config.AppConfig
import com.cytaria.power.optimizing.service.YHFrontNotify
import com.cytaria.power.optimizing.util.ActivityUtilSup
import com.cytaria.power.optimizing.util.YHChannelUtil
import com.cytaria.power.optimizing.util.YHMmkvUtil
import com.cytaria.power.optimizing.view.roundview.RoundViewConfig
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import kotlin.properties.Delegates

class YHMyxApplication :Application(),Application.ActivityLifecycleCallbacks {
    private var handler: Handler = Handler()

    companion object {
        // Delegates.notNull throws IllegalStateException if this is read before onCreate assigns
        // it.
        var CONTEXT: Context by Delegates.notNull()
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = applicationContext
        //启动koin
        startKoin {
            androidLogger(level = Level.INFO)
            androidContext(this@YHMyxApplication)
            modules(getModules())
        }
        LoadMoreModuleConfig.defLoadMoreView = RoundViewConfig()
        MMKV.initialize(this)
        // Umeng setup runs only when AppConfig.isEnabled() returns true; otherwise no analytics
        // calls are made here.
        if (AppConfig.isEnabled()) {
            // 初始化通用参数，但是不进行日志上传
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", YHChannelUtil.getChannel(this))
            UMConfigure.init(this, "YOUR_UMENG_APPKEY",  YHChannelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "")
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
            UMConfigure.setProcessEvent(true)
        }
        YHFrontNotify.showNotification(this)
        // Without this registration none of the lifecycle callbacks below would be invoked.
        registerActivityLifecycleCallbacks(this)
        // Written on every app start, under the key "dst_chl".
        YHMmkvUtil.set("dst_chl", YHChannelUtil.getChannel(this))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Called on every resume, so the same activity can reach addActivity many times.
        ActivityUtilSup.getInstance().addActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityUtilSup.getInstance().finishActivity(activity)
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so code loaded from secondary dex files is
        // available to the onCreate setup.
        MultiDex.install(base)
    }
}
