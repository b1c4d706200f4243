/*
 * Supplies a RecyclerView row that shows only a progress spinner, built in code with no layout
 * file. A full-width LinearLayout centers a single ProgressBar and takes its height from the
 * spinner plus padding.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.dev.ezy.R

class ProgressViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LinearLayout(parent.context)
        .apply {
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            /**
             * getDimension returns pixels as a float, and toInt truncates them. Left and right use
             * the 16 dimension, while top and bottom use the 12 one.
             */
            setPadding(
                resources.getDimension(R.dimen.padding_margin_16).toInt(),
                resources.getDimension(R.dimen.padding_margin_12).toInt(),
                resources.getDimension(R.dimen.padding_margin_16).toInt(),
                resources.getDimension(R.dimen.padding_margin_12).toInt()
            )
            addView(
                ProgressBar(context)
                    .apply {
                        // Wrap-content sizing keeps the spinner at its own measured size, so
                        // gravity can center it in the wider row.
                        layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    }
            )
        }) {
}
