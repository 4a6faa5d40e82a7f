/*
 * Each call to with starts an empty builder. create can be called again after more appends; each
 * time it sets the same builder on the view and returns it.
 */
package com.cytaria.power.optimizing.util

import android.text.SpannableStringBuilder
import android.widget.TextView

/**
 * Builds a text from appended pieces and sets it on the view.
 */
class SpanUtils private constructor(private val view: TextView) {
    private val builder = SpannableStringBuilder()

    fun append(text: CharSequence): SpanUtils = apply { builder.append(text) }

    fun create(): SpannableStringBuilder {
        view.text = builder
        return builder
    }

    companion object {
        fun with(view: TextView): SpanUtils = SpanUtils(view)
    }
}
