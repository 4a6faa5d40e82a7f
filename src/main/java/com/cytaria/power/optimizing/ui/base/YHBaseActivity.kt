/*
 * Activity base that sets the layout, then runs the optional bar hook, view setup and data setup,
 * in that order.
 */
package com.cytaria.power.optimizing.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class YHBaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before initView, so views can be found there.
        setContentView(setLayoutId())
        initImmersionBar()
        initView(savedInstanceState)
        initData()
    }

    abstract fun setLayoutId(): Int

    open fun initImmersionBar() {
    }

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()
}
