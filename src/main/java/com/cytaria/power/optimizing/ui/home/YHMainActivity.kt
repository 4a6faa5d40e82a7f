/*
 * Hosts YHHomeFragment in android.R.id.content, with no layout file of its own.
 */
package com.cytaria.power.optimizing.ui.home

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Launcher: shows the home screen.
 */
class YHMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation. After a recreation the fragment manager restores the old
        // fragment, so adding it again would stack two.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, YHHomeFragment()).commit()
        }
    }
}
