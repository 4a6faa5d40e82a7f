/*
 * Returns the device maker string that the system reports in Build.
 */
package com.cytaria.power.optimizing.util

import android.os.Build

object DeviceUtils {
    fun getManufacturer(): String = Build.MANUFACTURER
}
