/*
 * Shows up to three promotional ebooks in a story detail list. submitList replaces the backing
 * list and redraws every row. setListener stores a callback that each holder receives when it is
 * bound, so rows bound before the call keep the listener they already had.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.tunwalai.android.databinding.VhDetailStoryPromotionEbookItemBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.StoryDetailPromotionEbookItemViewHolder

class StoryDetailPromotionEbookItemAdapter : RecyclerView.Adapter<StoryDetailPromotionEbookItemViewHolder>() {

    /**
     * This list may hold more than three items, but getItemCount caps the count, so only indexes 0
     * to 2 are ever bound.
     */
    private val ebookList: MutableList<EbookInStoryInfo> = mutableListOf()
    private var mListener: OnStoryDetailAdapterListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryDetailPromotionEbookItemViewHolder =
        StoryDetailPromotionEbookItemViewHolder(VhDetailStoryPromotionEbookItemBinding.inflate(parent.context.inflater, parent, false))

    // Shows at most three ebooks
    override fun getItemCount(): Int = ebookList.size.coerceAtMost(3)

    override fun onBindViewHolder(holder: StoryDetailPromotionEbookItemViewHolder, position: Int) {
        // position is always below both three and the list size, so this index stays in range.
        holder.bind(mListener, ebookList[position])
    }

    fun setListener(mListener: OnStoryDetailAdapterListener?) {
        this.mListener = mListener
    }

    /**
     * Replaces the list rather than appending to it; an empty list leaves no rows. No diff is
     * computed, so every visible row is rebound.
     */
    fun submitList(items: List<EbookInStoryInfo>) {
        ebookList.clear()
        ebookList.addAll(items)
        notifyDataSetChanged()
    }

}
