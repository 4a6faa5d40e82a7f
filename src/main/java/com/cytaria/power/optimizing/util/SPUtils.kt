/*
 * Singleton over the private "yh_sp" preferences file; missing keys read as 0 or false.
 */
package com.cytaria.power.optimizing.util

import android.content.Context
import android.content.SharedPreferences
import com.cytaria.power.optimizing.app.YHMyxApplication

class SPUtils private constructor() {
    private val prefs: SharedPreferences
        get() = YHMyxApplication.CONTEXT.getSharedPreferences("yh_sp", Context.MODE_PRIVATE)

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    /**
     * Long, Int and Boolean keep their types. Anything else is stored as text, so a Double 2.5
     * becomes "2.5", which no getter here reads.
     */
    fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background, and the new value is visible to reads at once.
        editor.apply()
    }

    companion object {
        private val sInstance by lazy { SPUtils() }

        fun getInstance(): SPUtils = sInstance
    }
}
