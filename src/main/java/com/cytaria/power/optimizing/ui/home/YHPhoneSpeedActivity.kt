/*
 * Speed-up screen that plays a Lottie animation and then opens YHFinishActivity with from_statu 2.
 * It goes straight there if speed_time is under five minutes old, and it swallows the Back key so
 * it ends only by moving on.
 */
package com.cytaria.power.optimizing.ui.home

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ui.base.YHBaseActivity
import com.cytaria.power.optimizing.util.SPUtils
import com.umeng.analytics.MobclickAgent

import java.util.Date
import java.util.Random

class YHPhoneSpeedActivity : YHBaseActivity() {
    var isGuide: Boolean? = false
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    /**
     * Returning true consumes every back key event before default handling, so Back never closes
     * this screen.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun initView(savedInstanceState: Bundle?) {
        MobclickAgent.onEvent(this@YHPhoneSpeedActivity, "yjsdw_phonespeed")

        if (intent != null) {
            isGuide = intent.getBooleanExtra("isGuide", false)
        }
        //五分钟内已加速过，直接进入结果页
        if (Date().time - SPUtils.getInstance().getLong("speed_time")<5 * 60 * 1000){
            intent = Intent(this, YHFinishActivity::class.java)
            intent.putExtra("from_statu", 2)
            startActivity(intent)
            finish()
        }else{
            // nextInt(10) yields 0 to 9, so net_speed is stored as 15 to 24.
            SPUtils.getInstance().put("net_speed", Random().nextInt(10) + 15)
            findViewById<LottieAnimationView>(R.id.iv_phone_speed).addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener {
                if (it.animatedFraction == 1f) {
                    // Guards against opening the result page twice if the listener fires again
                    // after finish.
                    if (!isFinishing) {
                        intent = Intent(this, YHFinishActivity::class.java)
                        intent.putExtra("from_statu", 2)
                        startActivity(intent)
                        finish()
                    }
                }
            })
        }


    }

    override fun setLayoutId(): Int =
        R.layout.yh_activity_phone_speed

    override fun initData() {
    // Stores the current time as speed_time, the value read by the five-minute check.
    SPUtils.getInstance().put("speed_time",Date().time)
    }



}
