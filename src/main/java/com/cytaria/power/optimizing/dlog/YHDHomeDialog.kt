/*
 * Shows a home-screen prompt whose animated image, title and message are picked by the
 * constructor's type, and whose image tap either launches a follow-up activity or first requests
 * storage permission. The constructor copies context and type into the hcontext and type fields.
 * init reads those fields to choose a branch, and each branch loads a GIF with Glide, sets the two
 * texts and wires the image as the action button.
 */
package com.cytaria.power.optimizing.dlog

import android.Manifest
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ui.home.YHBatteryOptActivity
import com.cytaria.power.optimizing.ui.home.YHDeepClearActivity
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * type picks the content: 1, 2 or 3; any other value matches no branch in init, so only the close
 * icon gets a handler.
 */
class YHDHomeDialog(context: Context, type: Int) : YHBaseDialog(context) {
    private val contentViewId = R.layout.yh_dialog_home2
    var intent: Intent? = null
    /**
     * Nullable and defaulting to -1, a value no branch matches; the init block overwrites it with
     * the constructor argument.
     */
    var type: Int? = -1
    var hcontext: Context? = null

    init {
        hcontext = context
        this.type = type
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun setWidthScale(): Float {
        return .8f
    }

    override fun init() {
        findViewById<ImageView>(R.id.iv_push_cancle).setOnClickListener { dismiss() }
        when (type) {
            1 -> {
                // The same tv_submit_te ImageView shows the animation and acts as the tap target
                // below, and hcontext!! throws if that field is null.
                Glide.with(hcontext!!)
                        .load(R.mipmap.yx_iv_gif_js)
                        .into(findViewById<ImageView>(R.id.tv_submit_te))
                findViewById<TextView>(R.id.tv_title).text = "一键清理"
                findViewById<TextView>(R.id.tv_content).text = "内存空间严重不足"
                findViewById<ImageView>(R.id.tv_submit_te).setOnClickListener {
                    // The cast needs the dialog's context to be an AppCompatActivity, or tapping
                    // throws ClassCastException; requestEach emits one Permission result for the
                    // single storage permission requested.
                    RxPermissions(hcontext as AppCompatActivity)
                            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                            subscribe{
                                if (it.granted) {
                                    hcontext!!.startActivity(Intent(hcontext, YHDeepClearActivity::class.java))
                                } else {
                                    Toast.makeText(hcontext, "您还未授予存储权限，该功能无法使用", Toast.LENGTH_LONG).show()
                                }
                            }
                    // The dialog closes as soon as the request is issued rather than after the
                    // result, while the subscriber still uses hcontext to start
                    // YHDeepClearActivity or show the toast.
                    dismiss()
                }
            }
            2 -> {
                Glide.with(hcontext!!)
                        .load(R.mipmap.yx_iv_gif_sd)
                        .into(findViewById<ImageView>(R.id.tv_submit_te))
                findViewById<TextView>(R.id.tv_title).text = "一键加速"
                findViewById<TextView>(R.id.tv_content).text = "手机卡顿"
                findViewById<ImageView>(R.id.tv_submit_te).setOnClickListener {
                    // The Intent is kept in the public intent field as well as started.
                    intent = Intent(hcontext, YHBatteryOptActivity::class.java)
                    hcontext!!.startActivity(intent)
                    dismiss()
                }
            }
            3 -> {
                Glide.with(hcontext!!)
                        .load(R.mipmap.yx_iv_gif_zq)
                        .into(findViewById<ImageView>(R.id.tv_submit_te))
                findViewById<TextView>(R.id.tv_title).text = "一键省电"
                findViewById<TextView>(R.id.tv_content).text = "手机耗电应用过多"
                findViewById<ImageView>(R.id.tv_submit_te).setOnClickListener {
                    // Launches the same activity as type 2; only the image and texts differ.
                    intent = Intent(hcontext, YHBatteryOptActivity::class.java)
                    hcontext!!.startActivity(intent)
                    dismiss()
                }
            }
        }
    }

    /**
     * With a Nothing? return type the override can only return null, so the dialog has no enter
     * animation.
     */
    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }
}
