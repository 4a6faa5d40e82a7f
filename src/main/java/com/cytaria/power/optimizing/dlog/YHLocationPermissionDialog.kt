/*
 * Location-permission prompt with a close icon, a sure button and a cancel button, each of which
 * closes the dialog. Only the sure button first calls the optional OnClickListen.onClickAgree.
 */
package com.cytaria.power.optimizing.dlog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ext.setClickListener

class YHLocationPermissionDialog(private val mContext: Context) : YHBaseDialog(mContext) {

    //获取布局
    override fun getContentViewId(): Int = R.layout.dialog_location_permission

    //设置宽的比例
    override fun setWidthScale(): Float {
        return 0.8f
    }

    //进入动画
    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    //退出动画
    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    /**
     * Callers assign this field directly; while it is null, the sure button only closes the
     * dialog.
     */
    var onClickListen: OnClickListen? = null

    interface OnClickListen {
        fun onClickAgree()
    }

    override fun init() {
        findViewById<ImageView>(R.id.iv_close).setClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_sure).setClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still showing.
            onClickListen?.onClickAgree()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setClickListener {
            dismiss()
        }
    }
}
