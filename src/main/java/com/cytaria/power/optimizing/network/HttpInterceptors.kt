/*
 * Makes a YHHttpCommonInterceptor over a map of the build's channel and version name. Both values
 * are read again on every provide() call.
 */
package com.cytaria.power.optimizing.network

import com.cytaria.power.optimizing.apix.YHHttpCommonInterceptor
import com.cytaria.power.optimizing.app.YHMyxApplication
import com.cytaria.power.optimizing.util.AppUtils
import com.cytaria.power.optimizing.util.YHChannelUtil
import okhttp3.Interceptor

object HttpInterceptors {
    fun provide(): Interceptor = YHHttpCommonInterceptor(
        mapOf(
            "channel" to YHChannelUtil.getChannel(YHMyxApplication.CONTEXT),
            "versionName" to AppUtils.getAppVersionName()
        )
    )
}
