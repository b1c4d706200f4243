/*
 * Shows a story's keyword list as wrapping rows of items, using a flexbox layout manager that is
 * set up once per holder. Each bind() gives the holder's single adapter a new list and attaches it
 * to the RecyclerView again.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.tunwalai.android.databinding.VhStorydetailKeywordsListBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.StoryDetailKeyWordItemAdapter

class StoryDetailKeywordViewHolder(
    val binding: VhStorydetailKeywordsListBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Lays the keywords out in rows and starts a new row when one fills up.
     */
    private val flexboxLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)

    private val storyKeywordAdapter = StoryDetailKeyWordItemAdapter()

    init {
        binding.recyclerViewKeyWord.layoutManager = flexboxLayoutManager
    }

    fun bind(keywordList: List<String>) {
        with(storyKeywordAdapter) {
            // Replaces the adapter's list before the adapter is attached, so the first layout pass
            // already uses the new keywords.
            setKeywordList(keywordList)
            binding.recyclerViewKeyWord.adapter = this
        }
    }
}
