/*
 * Reads the system status bar height, 0 when the resource is missing, and makes room for it in a
 * view.
 */
package com.cytaria.power.optimizing.util

import android.content.Context
import android.view.View

object YHStatusBarUtil {
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Moves the view's content below the status bar, which the immersive screens draw under.
     */
    fun setPaddingSmart(context: Context, view: View?) {
        view ?: return
        val barHeight = getStatusBarHeight(context)
        val lp = view.layoutParams
        // Only a fixed height grows, for example 56 px to 128 px with a 72 px bar. Wrap and match
        // heights are negative constants and stay as they are.
        if (lp != null && lp.height > 0) {
            lp.height += barHeight
        }
        view.setPadding(view.paddingLeft, view.paddingTop + barHeight, view.paddingRight, view.paddingBottom)
    }
}
