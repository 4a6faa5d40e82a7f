// Stand-in for Umeng's common SDK (analytics service, not rebuilt): records that it was set up.
package com.umeng.commonsdk

import android.content.Context
import android.util.Log

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    fun preInit(context: Context, appkey: String, channel: String) {
        Log.d("UMConfigure", "preInit $channel")
    }

    fun init(context: Context, appkey: String, channel: String, deviceType: Int, pushSecret: String) {
        Log.d("UMConfigure", "init $channel")
    }

    /**
     * Empty here, while Umeng's SDK turns event collection in sub-processes on or off.
     */
    fun setProcessEvent(enable: Boolean) {
    }
}
