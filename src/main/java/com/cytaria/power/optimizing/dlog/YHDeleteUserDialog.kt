/*
 * Confirmation dialog for revoking privacy-policy consent. init builds the explanatory text from
 * fixed segments with the app name inserted three times, and the sure button calls the optional
 * OnClickListen before closing.
 */
package com.cytaria.power.optimizing.dlog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView

import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ext.setClickListener
import com.cytaria.power.optimizing.util.SpanUtils

/**
 * 删除用户弹窗
 */
class YHDeleteUserDialog(context: Context) : YHBaseDialog(context) {
    //获取布局
    override fun getContentViewId(): Int = R.layout.dialog_delete_user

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
     * Set directly or through setSureListen; while null, the sure button only dismisses.
     */
    var onClickListen: OnClickListen? = null

    interface OnClickListen {
        fun onClickSure()
    }

    override fun init() {
        findViewById<TextView>(R.id.tv_sure).setClickListener {
            onClickListen?.onClickSure()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).setClickListener {
            dismiss()
        }
        // Segments are appended in order and create() ends the chain, so all appends must come
        // before it; app_name is read from resources at each insertion.
        SpanUtils.with(findViewById<TextView>(R.id.tv_content)).append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
                .append(context.getString(R.string.app_name)).append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
                .append(context.getString(R.string.app_name)).append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
                .append(context.getString(R.string.app_name)).append("的服务。确定撤销?")
                .create()
    }

    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }
}
