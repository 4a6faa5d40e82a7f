/*
 * Stores and reads values in MMKV's default instance, which must be initialized first. An unset
 * long reads as 0.
 */
package com.cytaria.power.optimizing.util

import com.tencent.mmkv.MMKV

object YHMmkvUtil {
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    fun set(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun setLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getLong(key: String): Long = mmkv.decodeLong(key, 0L)
}
