/*
 * Shows a RecyclerView row for each profile summary, using DiffUtil to work out the changes when a
 * new list is submitted. Every row uses the same layout, which is inflated into a binding and
 * handed to ProfileSummaryViewHolder. A single optional click listener is passed to each row when
 * it is bound.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.melnevex.tunwalai.android.databinding.ItemProfileHeaderItemListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.kotlin.inflater

class ProfileSummaryListAdapter : ListAdapter<ProfileSummary, ProfileSummaryViewHolder>(DIFF_CALLBACK) {
    /**
     * Read when a row is bound, so rows bound before this is set keep the old value until they are
     * bound again.
     */
    var listener: Listener? = null

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProfileSummary>() {
            // A row is the same item when its key matches, so a changed total for the same key
            // updates the row in place instead of replacing it.
            override fun areItemsTheSame(oldItem: ProfileSummary, newItem: ProfileSummary): Boolean =
                oldItem.key == newItem.key

            // Contents are compared with equals, so any change that equals detects triggers a
            // rebind.
            override fun areContentsTheSame(oldItem: ProfileSummary, newItem: ProfileSummary): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileSummaryViewHolder {
        val binding = ItemProfileHeaderItemListBinding.inflate(parent.context.inflater, parent, false)
        return ProfileSummaryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileSummaryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, listener)
    }

    fun setItemListener(event: Listener) {
        listener = event
    }

    /**
     * The layout resource id doubles as the one view type; onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_profile_header_item_list
    }

    interface Listener {
        fun onItemClick(item: ProfileSummary)
    }
}
