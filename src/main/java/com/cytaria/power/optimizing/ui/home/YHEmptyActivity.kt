/*
 * Opens the system Settings screen through Settings.ACTION_SETTINGS and finishes immediately, so
 * this activity shows no screen of its own.
 */
package com.cytaria.power.optimizing.ui.home

import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

class YHEmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startActivity(Intent(Settings.ACTION_SETTINGS))

        finish()
    }
}
