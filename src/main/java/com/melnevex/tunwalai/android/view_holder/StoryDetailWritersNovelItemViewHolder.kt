/*
 * Holds a list row whose bind does nothing, so it shows only its inflated layout.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class StoryDetailWritersNovelItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bind() {
    }
}
