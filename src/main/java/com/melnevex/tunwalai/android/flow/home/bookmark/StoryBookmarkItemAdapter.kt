/*
 * Turns a list of bookmark models, given at construction, into story cards, with each card filled
 * by StoryBookmarkItemViewHolder.setInfo.
 */
package com.melnevex.tunwalai.android.flow.home.bookmark

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.home.HomeBookmarkModel
import com.melnevex.tunwalai.android.databinding.VhContStoryBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater

class StoryBookmarkItemAdapter(
    private var mData: List<HomeBookmarkModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhContStoryBinding.inflate(parent.context.inflater, parent, false)
        return StoryBookmarkItemViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only creates StoryBookmarkItemViewHolder. With 15
     * items, only positions 0 to 9 are bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoryBookmarkItemViewHolder).setInfo(mData[position])
    }

    // Shows at most 10 bookmarks
    override fun getItemCount(): Int = minOf(mData.size, 10)

    /**
     * A single view type, the card layout id, is returned for every position, so
     * onCreateViewHolder can ignore viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.vh_cont_story
}
