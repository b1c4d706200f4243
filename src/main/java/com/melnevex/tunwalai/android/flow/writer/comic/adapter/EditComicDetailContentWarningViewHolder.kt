/*
 * Shows a story's content warnings as wrapped chips: the holder sets up a nested RecyclerView with
 * a row-wrapping flexbox layout manager and feeds it the list passed to bind.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnevex.tunwalai.android.adapter.ContentWarningListAdapter
import com.melnevex.tunwalai.android.databinding.EditStoryContentWarningItemviewBinding

class EditComicDetailContentWarningViewHolder(val binding: EditStoryContentWarningItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    val flexboxLayoutManager: FlexboxLayoutManager = FlexboxLayoutManager(itemView.context, FlexDirection.ROW, FlexWrap.WRAP)
    val contentWarningListAdapter: ContentWarningListAdapter = ContentWarningListAdapter()

    init {
        // Opting out of recycling keeps this holder, with its own nested adapter and layout
        // manager, out of the reuse pool so it is not rebound to other rows.
        setIsRecyclable(false)
        binding.recyclerViewContentWarning.layoutManager = flexboxLayoutManager
    }

    fun bind(contentWarningList: List<String>) {
        contentWarningListAdapter.setContentWarningList(contentWarningList)
        binding.recyclerViewContentWarning.adapter = contentWarningListAdapter
    }
}
