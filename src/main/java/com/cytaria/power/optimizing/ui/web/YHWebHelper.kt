/*
 * Passes the page's asset file address, built from key, and the title as extras to YHWebActivity.
 * For example, key "about" gives about.html in the assets folder.
 */
package com.cytaria.power.optimizing.ui.web

import android.content.Context
import android.content.Intent

object YHWebHelper {
    /**
     * Opens the page named key that ships in the app's assets, under the given title.
     */
    fun showWeb(context: Context, key: String, title: String) {
        val intent = Intent(context, YHWebActivity::class.java)
        intent.putExtra("url", "file:///android_asset/$key.html")
        intent.putExtra("title", title)
        // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity.
        context.startActivity(intent)
    }
}
