/*
 * Singleton holding an in-memory junk figure and a persisted checked flag. The junk figure is back
 * at 2.5 on every process start, and the flag reads false until it is set.
 */
package com.cytaria.power.optimizing.config

import com.cytaria.power.optimizing.util.SPUtils

class YHACConfig private constructor() {
    /**
     * Junk still to clean, in GB; each clean lowers it.
     */
    var junkSize = 2.5

    fun isChecked(): Boolean = SPUtils.getInstance().getBoolean(KEY_CHECKED)

    fun setChecked(checked: Boolean) {
        SPUtils.getInstance().put(KEY_CHECKED, checked)
    }

    companion object {
        private const val KEY_CHECKED = "ac_checked"
        private val sInstance by lazy { YHACConfig() }

        fun getInstance(): YHACConfig = sInstance
    }
}
