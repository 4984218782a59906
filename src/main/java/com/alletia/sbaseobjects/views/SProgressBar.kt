package com.alletia.sbaseobjects.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/** A progress bar whose colour can be set in one call. */
open class SProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    /** Tints both the spinning and the filled drawables. */
    fun setProgressColor(color: Int) {
        // One colour list for both tints: the indeterminate one colours the spinner, the progress
        // one the filled bar.
        ColorStateList.valueOf(color).let {
            indeterminateTintList = it
            progressTintList = it
        }
    }
}
