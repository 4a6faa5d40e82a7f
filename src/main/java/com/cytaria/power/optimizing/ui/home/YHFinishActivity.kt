/*
 * Shows a title and a result line chosen by the from_statu extra. An absent or unknown value
 * leaves both blank.
 */
package com.cytaria.power.optimizing.ui.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.config.YHACConfig
import com.cytaria.power.optimizing.ui.base.YHBaseActivity
import com.cytaria.power.optimizing.util.SPUtils

/**
 * Result of a task screen: from_statu 1 junk clean, 2 speed-up, 3 battery saving.
 */
class YHFinishActivity : YHBaseActivity() {

    override fun setLayoutId(): Int = R.layout.yh_activity_finish

    override fun initView(savedInstanceState: Bundle?) {
        val (title, result) = when (intent.getIntExtra("from_statu", 0)) {
            // junkSize is the in-memory YHACConfig figure, which is 2.5 unless it was changed in
            // this process.
            1 -> "垃圾清理" to "已清理 ${YHACConfig.getInstance().junkSize}GB 垃圾"
            // A stored net_speed of 35 reads "网速已提升 35%". An unset key shows 0.
            2 -> "手机加速" to "网速已提升 ${SPUtils.getInstance().getInt("net_speed")}%"
            3 -> "省电优化" to "耗电应用已优化，续航更持久"
            else -> "" to ""
        }
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_result).text = result
    }

    override fun initData() {
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }
}
