/*
 * Wraps one string; getInstance makes a fresh wrapper on every call.
 */
package com.cytaria.power.optimizing.bean

/**
 * An EventBus message that carries one word.
 */
class YHMessageWrap private constructor(val message: String) {
    companion object {
        fun getInstance(message: String): YHMessageWrap = YHMessageWrap(message)
    }
}
