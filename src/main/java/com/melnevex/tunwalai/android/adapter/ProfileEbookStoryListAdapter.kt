/*
 * Turns a list of e-book category entries into RecyclerView rows, one
 * ProfileEbookStoryListViewHolder per entry. The tracking event source is passed to every bind.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookListItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.ProfileEbookStoryListViewHolder

/**
 * A writer's published e-books. The list is kept by reference, so the caller adds pages to it and
 * then calls notifyDataSetChanged.
 */
class ProfileEbookStoryListAdapter(
    private val ebookList: MutableList<EbookCategoryInfo>?,
    private val eventSource: AmplitudeTrackingController.EventSource?
) : RecyclerView.Adapter<ProfileEbookStoryListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileEbookStoryListViewHolder {
        return ProfileEbookStoryListViewHolder(
            VhEbookListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProfileEbookStoryListViewHolder, position: Int) {
        // The false and null arguments are the same for every row. A null list never reaches here,
        // because the item count is then zero.
        holder.bind(ebookList?.get(position), false, eventSource, null)
    }

    /**
     * A null list counts as empty, so the view shows no rows.
     */
    override fun getItemCount(): Int = ebookList?.size ?: 0
}
