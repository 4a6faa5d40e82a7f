/*
 * Reads the channel name, falling back to "official".
 */
package com.cytaria.power.optimizing.util

import android.content.Context
import android.content.pm.PackageManager

object YHChannelUtil {
    private const val DEFAULT_CHANNEL = "official"

    /**
     * The build's channel, from the manifest's UMENG_CHANNEL meta-data.
     */
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A numeric meta-data value is not a String, so getString gives null and the default is
        // used.
        return info.metaData?.getString("UMENG_CHANNEL") ?: DEFAULT_CHANNEL
    }
}
