/*
 * Reads the agreement flag from MMKV. An unset key reads as 0, so the answer is false.
 */
package com.cytaria.power.optimizing.config

import com.cytaria.power.optimizing.util.YHMmkvUtil

object AppConfig {
    /**
     * Analytics may run only once the user has agreed ("permission" is 1); revoking the agreement
     * resets it to 0.
     */
    fun isEnabled(): Boolean = YHMmkvUtil.getLong("permission") == 1L
}
