/*
 * Shows a story's content warnings as wrapping tags inside a nested RecyclerView, with an optional
 * header and spacer. Each holder owns its own layout manager and adapter; callers bind the list
 * and may then hide the header or spacer, which nothing here shows again.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail.view_holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.tunwalai.android.adapter.ContentWarningListAdapter
import com.melnevex.tunwalai.android.databinding.EditStoryContentWarningItemviewBinding
import com.melnevex.tunwalai.android.kotlin.gone

class StoryContentWarningViewHolder(val binding: EditStoryContentWarningItemviewBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Tags run left to right and wrap onto a new line when the row is full.
     */
    private val flexboxLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
    private val contentWarningListAdapter = ContentWarningListAdapter()

    init {
        // RecyclerView will not recycle this holder into its pool, so the nested adapter and any
        // hidden header or spacer stay as set for this row.
        setIsRecyclable(false)
        with(binding) {
            recyclerViewContentWarning.layoutManager = flexboxLayoutManager
        }
    }

    fun bind(contentWarningList: List<String>) {
        // The list is replaced on the same adapter instance, which is then attached again on every
        // bind.
        contentWarningListAdapter.setContentWarningList(contentWarningList)
        binding.recyclerViewContentWarning.adapter = contentWarningListAdapter
    }

    fun hideHeader() {
        with(binding) {
            this.iconContentWarning.visibility = View.GONE
            this.labelContentWarning.visibility = View.GONE
        }

    }

    fun hideSpace() {
        with(binding) {
            this.vSpace.gone()
        }


    }

}
