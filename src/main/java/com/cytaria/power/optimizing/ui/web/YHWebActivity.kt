/*
 * Loads the url extra into a WebView under the title extra; back closes the screen.
 */
package com.cytaria.power.optimizing.ui.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ui.base.YHBaseActivity

class YHWebActivity : YHBaseActivity() {

    override fun setLayoutId(): Int = R.layout.yh_activity_web

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        // A missing url loads an empty string, and a missing title leaves the text blank.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun initData() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }
}
