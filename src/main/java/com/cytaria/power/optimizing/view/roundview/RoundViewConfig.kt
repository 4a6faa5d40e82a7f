/*
 * getRootView builds a centered row with a spinner and three labels, each tagged by state. The
 * library's base class reaches each state's view through the four getters.
 */
package com.cytaria.power.optimizing.view.roundview

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The app's default load-more footer for its lists: one view per state, found by tag.
 */
class RoundViewConfig : BaseLoadMoreView() {
    override fun getRootView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        gravity = Gravity.CENTER
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(ProgressBar(context).apply { tag = "loading" })
        // The labels read load complete, no more data, and load failed, tap to retry.
        listOf("complete" to "加载完成", "end" to "没有更多了", "fail" to "加载失败，点击重试").forEach { (state, word) ->
            addView(TextView(context).apply { tag = state; text = word })
        }
    }

    /**
     * Each tag must match one set in getRootView. Otherwise findViewWithTag returns null, which
     * breaks the non-null return.
     */
    override fun getLoadingView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag("loading")

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.itemView.findViewWithTag("complete")

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag("end")

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.itemView.findViewWithTag("fail")
}
