/*
 * Runs a timed battery-saving screen that ends on YHFinishActivity with from_statu 3. initView
 * sends the user straight to that screen if the "battery_time" stamp written by initData is under
 * five minutes old. Otherwise a percent counter animates from 0 to 100 over three seconds; its end
 * listener swaps the animation and starts cdTimer, whose onFinish opens the finish screen. Back is
 * swallowed in both dispatchKeyEvent and onBackPressed, so the back key cannot end the flow early.
 */
package com.cytaria.power.optimizing.ui.home

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import com.gyf.immersionbar.ImmersionBar
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.bean.YHMessageWrap
import com.cytaria.power.optimizing.ui.base.YHBaseActivity
import com.cytaria.power.optimizing.util.SPUtils
import com.cytaria.power.optimizing.util.YHStatusBarUtil
import com.cytaria.power.optimizing.view.NumberAnimTextView
import com.umeng.analytics.MobclickAgent

import java.util.Date

import kotlinx.android.synthetic.main.yh_activity_battery_opt.*
import org.greenrobot.eventbus.EventBus

/**
 * 超强省电
 */
class YHBatteryOptActivity : YHBaseActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        MobclickAgent.onEvent(this,"yjsdw_battery")
        var canScan = true
        val last = SPUtils.getInstance().getLong("battery_time")
        val current = Date().time
        // 5 * 60 * 1000 is 300000 ms, so a stamp from 120000 ms ago counts as too recent and the
        // animation is skipped.
        if (current - last < 5 * 60 * 1000) {
            canScan = false
        }
        if (!canScan) {
            // Assigning intent here calls setIntent, which replaces this activity's own intent
            // before it is started.
            intent = Intent(this, YHFinishActivity::class.java)
            intent.putExtra("from_statu", 3)
            startActivity(intent)
            // cdTimer is a property set up at construction, so cancelling it here is valid even
            // though it was never started.
            cdTimer.cancel()
            finish()
            return
        }
        val topView = findViewById<RelativeLayout>(R.id.rl_battery)
        YHStatusBarUtil.setPaddingSmart(this, topView)
        iv_battery_opt.setAnimation("cqsdsm.json")
        iv_battery_opt.playAnimation()
        tv_per.setDuration(3 * 1000)
        tv_per.startAnim("0", "100")
        tv_per.setPostfixString("%")
        tv_per.setOnEndListener(object : NumberAnimTextView.OnEndListener {
            override fun onEndListener() {
                // Stops the second phase if the activity was already closed before the counter
                // finished.
                if (isFinishing) {
                    return
                }
                cdTimer.start()
                tv_per.visibility = View.INVISIBLE
                tv_battery_text2.visibility = View.INVISIBLE
                iv_battery_opt.setAnimation("cqsdql.json")
                iv_battery_opt.playAnimation()
            }
        })
    }

    /**
     * Left empty so that a back press does nothing.
     */
    override fun onBackPressed() {

    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            true
        } else super.dispatchKeyEvent(event)
    }

    override fun initData() {
        SPUtils.getInstance().put("battery_time", Date().time)
        EventBus.getDefault().post(YHMessageWrap.getInstance("notifi"))
    }

    override fun setLayoutId(): Int {
        return R.layout.yh_activity_battery_opt
    }

    /**
     * Calls onFinish once after 3000 ms; onTick fires at 1000 ms intervals but does nothing.
     */
    private val cdTimer: CountDownTimer = object : CountDownTimer(3 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            if (isFinishing) {
                return
            }
            intent = Intent(this@YHBatteryOptActivity, YHFinishActivity::class.java)
            intent.putExtra("from_statu", 3)
            startActivity(intent)
            finish()
        }
    }
}
