/*
 * Every size in onDraw scales from the view's width and height. setProgress and setProgressColor
 * store the value and invalidate, and onDraw draws the cap, outline, fill and text in that order.
 */
package com.cytaria.power.optimizing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A battery drawn as an outline filled up to the level, with the percent written on it.
 */
class BatteryPowerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var progress = 0
    private var progressColor = Color.parseColor("#FF64DAE8")
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setProgress(progress: Int) {
        // Values outside 0 to 100 are clamped, so 130 draws as full.
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    fun getProgress(): Int = progress

    fun getProgressColor(): Int = progressColor

    fun setProgressColor(color: Int) {
        progressColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The line width is a twentieth of the width and the cap a twelfth of the height; a 200 by
        // 240 view gives 10 and 20.
        val stroke = width / 20f
        val cap = height / 12f
        paint.style = Paint.Style.FILL
        paint.color = Color.DKGRAY
        canvas.drawRect(width * 0.35f, 0f, width * 0.65f, cap, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        // Inset by half the stroke so the line stays inside the view, giving 5, 25, 195, 235 for
        // that size.
        rect.set(stroke / 2, cap + stroke / 2, width - stroke / 2, height - stroke / 2)
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.FILL
        paint.color = progressColor
        val inner = rect.height() - stroke
        // The inner height is 210 minus 10, which is 200. At 50 the fill runs from y 130 to 230,
        // between x 10 and 190.
        canvas.drawRect(stroke, rect.bottom - stroke / 2 - inner * progress / 100, width - stroke, rect.bottom - stroke / 2, paint)
        paint.color = Color.BLACK
        paint.textSize = width / 4f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("$progress%", width / 2f, rect.centerY() + paint.textSize / 3, paint)
    }
}
