/*
 * Each doubleClick call keeps its own last-click time inside the listener it installs, replacing
 * any click listener already on the view. A null view is ignored.
 */
package com.cytaria.power.optimizing.util

import android.os.SystemClock
import android.view.View

object YHRxUtils {
    private const val INTERVAL = 1000L

    /**
     * Clicks on view reach onEvent, except a second one within a second of the last.
     */
    fun doubleClick(view: View?, onEvent: OnEvent) {
        // Starts at -1000 so the first click always passes. Of clicks at 5000, 5600 and 6100 ms,
        // the first and last get through.
        var last = -INTERVAL
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL) {
                last = now
                onEvent.onEventClick()
            }
        }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
