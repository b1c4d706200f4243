/*
 * The row builds its EmptyContainerView in code, without inflating a layout, and bind sets its
 * title and image resource.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.widget.EmptyContainerView

/**
 * A full-width row holding an EmptyContainerView, for lists with nothing to show.
 */
class EmptyContainerViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    EmptyContainerView(parent.context).apply {
        /**
         * A view built in code has no layout params of its own; MATCH_PARENT width makes the row
         * span the list.
         */
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
) {

    val emptyContainerView: EmptyContainerView = itemView as EmptyContainerView

    fun bind(title: String, @DrawableRes imageRes: Int) {
        emptyContainerView.title = title
        emptyContainerView.imageRes = imageRes
    }
}
