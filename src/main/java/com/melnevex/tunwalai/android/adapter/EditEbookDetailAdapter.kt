/*
 * Shows the content-warning list for ebook editing as one row. getItemCount is always 1, and that
 * single holder receives the whole string list with its header and spacing hidden. bindContent
 * swaps in a new list and redraws.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.EditStoryContentWarningItemviewBinding
import com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder.StoryContentWarningViewHolder
import com.melnevex.tunwalai.android.kotlin.inflater

class EditEbookDetailAdapter(private val activity: FragmentActivity) :
        RecyclerView.Adapter<StoryContentWarningViewHolder>() {

    /**
     * Starts empty, so the single row binds an empty list until bindContent runs.
     */
    private var storyDetail: List<String>  = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StoryContentWarningViewHolder {
        return StoryContentWarningViewHolder(
                EditStoryContentWarningItemviewBinding.inflate(parent.context.inflater,
                        parent,false)
        )
    }

    override fun onBindViewHolder(holder: StoryContentWarningViewHolder, position: Int) {
        holder.bind(storyDetail)
        holder.hideHeader()
        holder.hideSpace()
    }

    fun bindContent(storyDetail: List<String>) {
        this.storyDetail = storyDetail
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = 1
}
