package com.melnevex.tunwalai.android.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The loading dialog's spinner. ProgressBar keeps its progress across a state save; nothing more
 * is needed for an indeterminate spinner.
 */
class AbsSavedStateProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr)
