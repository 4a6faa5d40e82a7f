/*
 * A dialog at 80% of the screen width with no animations. Its confirm button calls the registered
 * listener and then closes the dialog.
 */
package com.cytaria.power.optimizing.dlog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ext.setClickListener

/**
 * Asks the user to go and allow what the app needs; type 1 is a missing permission.
 */
class YHDBZDialog(context: Context, private val type: Int) : YHBaseDialog(context) {
    private var onBZClickListener: OnBZClickListener? = null

    override fun getContentViewId(): Int = R.layout.dialog_bz

    override fun setWidthScale(): Float = 0.8f

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun init() {
        // Only type 1 swaps in the storage-permission prompt; other types keep the layout's text.
        if (type == 1) {
            findViewById<TextView>(R.id.tv_content).text = "请在设置中开启存储权限，以便清理手机垃圾"
        }
        findViewById<TextView>(R.id.tv_sure).setClickListener {
            // The listener runs before dismiss. With no listener set, the tap only closes the
            // dialog.
            onBZClickListener?.onBzClick()
            dismiss()
        }
    }

    fun setOnBZClickListener(listener: OnBZClickListener) {
        onBZClickListener = listener
    }

    /**
     * Callback for the confirm tap.
     */
    interface OnBZClickListener {
        fun onBzClick()
    }
}
