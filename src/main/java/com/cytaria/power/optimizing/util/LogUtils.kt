/*
 * Writes error-level log lines under the fixed tag YHLog.
 */
package com.cytaria.power.optimizing.util

import android.util.Log

object LogUtils {
    private const val TAG = "YHLog"

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
