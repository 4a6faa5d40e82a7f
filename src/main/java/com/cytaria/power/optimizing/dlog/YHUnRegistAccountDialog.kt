/*
 * Shows an account-deregistration confirmation dialog in two stages. Step 1 sets its own title,
 * confirm label and red-highlighted warning. Any other step replaces only the warning. The confirm
 * button calls the listener's onClickAgree and then dismisses the dialog, while cancel only
 * dismisses it. Set the listener before the user taps confirm, because otherwise the tap just
 * closes the dialog.
 */
package com.cytaria.power.optimizing.dlog

import android.animation.AnimatorSet
import android.content.Context
import android.text.Html
import android.widget.TextView
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ext.onViewClick

class YHUnRegistAccountDialog(context: Context, private val step: Int) : YHBaseDialog(context) {
    var onClickListen: OnClickListen? = null
    override fun init() {
        if(step == 1){
            findViewById<TextView>(R.id.tv_title).text = "确认注销"
            findViewById<TextView>(R.id.tv_sure).text = "确认"
            findViewById<TextView>(R.id.tv_content).text =
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息，</font>一旦删除将不可恢复，请确认是否注销")
        }else{
            findViewById<TextView>(R.id.tv_content).text =
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }
        findViewById<TextView>(R.id.tv_sure).onViewClick {
            onClickListen?.onClickAgree()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).onViewClick {
            dismiss()
        }
    }
    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickAgree()
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_unregist_account
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * Returning null here and in setExitAnim gives the base dialog no custom animator sets for
     * showing or hiding.
     */
    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }
}
