/*
 * Launches the installed app for package com.heytap.browser through its launch intent, then
 * finishes so this activity never stays open.
 */
package com.cytaria.power.optimizing.ui.home

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class YHBrowserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startActivity(packageManager.getLaunchIntentForPackage("com.heytap.browser"))

        finish()
    }
}
