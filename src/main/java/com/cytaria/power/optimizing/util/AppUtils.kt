/*
 * Reads this app's version name from the package manager, giving an empty string when it is null.
 */
package com.cytaria.power.optimizing.util

import com.cytaria.power.optimizing.app.YHMyxApplication

object AppUtils {
    fun getAppVersionName(): String {
        val context = YHMyxApplication.CONTEXT
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
