package com.melnevex.tunwalai.android.split.ads

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The ad row of the story detail lists in this build. AdsInit starts no ad network here, so
 * there is never an ad to place: the row is collapsed to nothing.
 */
class ObSpViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(fm: FragmentManager?) {
        itemView.visibility = View.GONE
        itemView.layoutParams = (itemView.layoutParams ?: RecyclerView.LayoutParams(0, 0)).apply {
            height = 0
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
