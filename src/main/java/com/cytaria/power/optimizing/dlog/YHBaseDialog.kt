/*
 * onCreate drops the title bar, sets the subclass layout, sizes the window and then calls init.
 * show starts the enter set on the window's root view once the dialog is up, and dismiss holds
 * back the real close until the exit set ends.
 */
package com.cytaria.power.optimizing.dlog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window

/**
 * A dialog of the given layout and share of the screen's width, with optional enter and exit
 * animations; init() binds its views.
 */
abstract class YHBaseDialog(context: Context) : Dialog(context) {

    abstract fun getContentViewId(): Int

    abstract fun setWidthScale(): Float

    abstract fun setEnterAnim(): AnimatorSet?

    abstract fun setExitAnim(): AnimatorSet?

    abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView; once content is added, the window rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getContentViewId())
        // On a screen 1080 px wide, a share of 0.8 gives 864 px, and the height wraps the content.
        val width = (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        init()
    }

    override fun show() {
        super.show()
        setEnterAnim()?.run {
            setTarget(window?.decorView)
            start()
        }
    }

    override fun dismiss() {
        // With no exit set, the dialog closes at once. Otherwise Dialog's own dismiss runs from
        // the animation's end.
        val exit = setExitAnim() ?: return super.dismiss()
        exit.setTarget(window?.decorView)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super@YHBaseDialog.dismiss()
            }
        })
        exit.start()
    }
}
