/*
 * Fills a dialog from the update values: the title is V plus the version, the notes are the body,
 * and the confirm button opens downloadUrl in a viewing app.
 */
package com.cytaria.power.optimizing.dlog

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.cytaria.power.optimizing.R
import com.cytaria.power.optimizing.ext.setClickListener

/**
 * Offers the server's new version; update opens its download address. A required update can't be
 * put off.
 */
class YHDNewVersionDialog(
    context: Context,
    private val versionId: String?,
    private val versionBody: String?,
    private val downloadUrl: String?,
    private val mustUpdate: Boolean?
) : YHBaseDialog(context) {

    override fun getContentViewId(): Int = R.layout.dialog_new_version

    override fun setWidthScale(): Float = 0.8f

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun init() {
        // A null mustUpdate counts as optional. A required update can't be closed by the back key
        // or an outside tap.
        val must = mustUpdate == true
        setCancelable(!must)
        findViewById<TextView>(R.id.tv_title).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.tv_content).text = versionBody
        findViewById<TextView>(R.id.tv_sure).setClickListener {
            // Uri.parse needs a non-null downloadUrl, and startActivity needs an installed app
            // that can view it.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            // In the required case the dialog stays up after the browser opens, so it is still
            // showing when the user comes back to the app.
            if (!must) {
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_cancel).apply {
            visibility = if (must) View.GONE else View.VISIBLE
            setClickListener { dismiss() }
        }
    }
}
