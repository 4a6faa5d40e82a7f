/*
 * Three names for one thing: each sets the block as the view's click listener.
 */
package com.cytaria.power.optimizing.ext

import android.view.View

fun View.setOnClick(block: (View) -> Unit) = setOnClickListener(block)

fun View.setClickListener(block: (View) -> Unit) = setOnClick(block)

fun View.onViewClick(block: (View) -> Unit) = setOnClick(block)
