/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.cytaria.power.optimizing.util

import android.widget.Toast
import com.cytaria.power.optimizing.app.YHMyxApplication

object ToastUtils {
    fun showShort(message: CharSequence) {
        Toast.makeText(YHMyxApplication.CONTEXT, message, Toast.LENGTH_SHORT).show()
    }
}
