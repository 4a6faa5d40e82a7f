/*
 * The setters only store values for the next startAnim. Each startAnim runs a 0-to-1 animator,
 * rebuilds the text on every frame and calls the end listener once it finishes.
 */
package com.cytaria.power.optimizing.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Counts from one number to another over the duration, showing as many decimals as the start.
 */
class NumberAnimTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var duration = 1000L
    private var postfix = ""
    private var onEndListener: OnEndListener? = null

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setPostfixString(postfix: String) {
        this.postfix = postfix
    }

    fun setOnEndListener(listener: OnEndListener) {
        onEndListener = listener
    }

    fun startAnim(from: String, to: String) {
        // from and to must be plain decimal text, or BigDecimal throws NumberFormatException.
        val start = BigDecimal(from)
        val span = BigDecimal(to) - start
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = duration
        animator.addUpdateListener {
            // At fraction 0.5, going from "0.0" to "12.5", this is 6.25, shown as 6.3.
            val value = start + span * BigDecimal(it.animatedFraction.toString())
            // Going from "0" to "12.5", the last frame is 12.5 rounded to 0 places, which is 13.
            text = value.setScale(start.scale(), RoundingMode.HALF_UP).toPlainString() + postfix
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEndListener?.onEndListener()
            }
        })
        animator.start()
    }

    interface OnEndListener {
        fun onEndListener()
    }
}
