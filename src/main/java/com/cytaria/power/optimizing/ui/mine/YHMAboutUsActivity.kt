/*
 * Shows "V " followed by the installed version name, which is empty if the package has none. The
 * back button closes the screen.
 */
package com.cytaria.power.optimizing.ui.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ui.base.YHBaseActivity
import com.cytaria.power.optimizing.util.AppUtils

class YHMAboutUsActivity : YHBaseActivity() {

    override fun setLayoutId(): Int = R.layout.yh_activity_about

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_version).text = "V " + AppUtils.getAppVersionName()
    }

    override fun initData() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }
}
