// Stand-in for Umeng's analytics agent (analytics service, not rebuilt): events go to the log only.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    enum class PageMode { AUTO, MANUAL }

    /**
     * Ignores the mode, unlike Umeng's agent, which sets how pages are collected.
     */
    fun setPageCollectionMode(mode: PageMode) {
    }

    fun onEvent(context: Context, eventId: String) {
        Log.d("MobclickAgent", eventId)
    }
}
