/*
 * Shows a deep-clean countdown that animates a junk size from YHACConfig down to 0 GB over three
 * seconds, then opens YHFinishActivity with from_statu 1. If the "deepscan_time" stamp written by
 * initData is under five minutes old, initView opens that finish screen at once instead. Back key
 * events are consumed, so the screen leaves only through the finish screen.
 */
package com.cytaria.power.optimizing.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.gyf.immersionbar.ImmersionBar
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.config.YHACConfig
import com.cytaria.power.optimizing.ui.base.YHBaseActivity
import com.cytaria.power.optimizing.util.SPUtils
import com.cytaria.power.optimizing.util.YHArithUtil
import com.cytaria.power.optimizing.view.NumberAnimTextView
import com.umeng.analytics.MobclickAgent

import java.util.Date
import java.util.Random

import kotlinx.android.synthetic.main.yh_activity_deep_clear.*

/**
 * 清理多余加速
 */
class YHDeepClearActivity : YHBaseActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        MobclickAgent.onEvent(this,"yjsdw_deepclear")
        var deepScan = true
        val deepScanTime = SPUtils.getInstance().getLong("deepscan_time")
        val current = Date().time
        if (current - deepScanTime < 5 * 60 * 1000) {
            deepScan = false
        }
        // There is no return inside this branch; finish() makes isFinishing true, and the check
        // below then stops the countdown from starting.
        if (!deepScan) {
            val intent = Intent(this, YHFinishActivity::class.java)
            intent.putExtra("from_statu", 1)
            startActivity(intent)
            finish()
        }
        natv.setDuration(3 * 1000)
        if (isFinishing) {
            return
        }
        // 随机化已清理的内存大小
        YHACConfig.getInstance()
            .junkSize = YHArithUtil.round(YHACConfig.getInstance().junkSize - (Random().nextInt(4) + 1) * 0.1, 1)
        // The shared junkSize was just lowered by nextInt(4)+1 tenths, which is 0.1 to 0.4. From
        // 2.5 with nextInt returning 2, it drops by 0.3 to 2.2. That value is written back, so
        // every visit lowers it again before counting down to "0".
        natv.startAnim(YHACConfig.getInstance().junkSize.toString(), "0")
        natv.setPostfixString("GB")
        natv.setOnEndListener(object : NumberAnimTextView.OnEndListener {
            override fun onEndListener() {
                if (isFinishing) {
                    return
                }
                intent = Intent(this@YHDeepClearActivity, YHFinishActivity::class.java)
                intent.putExtra("from_statu", 1)
                startActivity(intent)
                finish()
            }
        })
    }

    override fun initData() {
        SPUtils.getInstance().put("deepscan_time", Date().time)
    }

    // Returning true for KEYCODE_BACK consumes the back key's events, so it never reaches the
    // activity's normal back handling.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.dispatchKeyEvent(event)
    }


    override fun setLayoutId(): Int {
        return R.layout.yh_activity_deep_clear
    }
}
