/*
 * Shows InboxItemDetail entries in a RecyclerView, inflating VhItemInboxDetailBinding for each row
 * and handing the binding to ItemInboxDetailViewHolder; no click listener is involved.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inbox.item_inbox.detail.InboxItemDetail
import com.melnevex.tunwalai.android.databinding.VhItemInboxDetailBinding

class ItemInboxDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mItems: MutableList<InboxItemDetail> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhItemInboxDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemInboxDetailViewHolder(binding)
    }

    /**
     * The cast is valid because onCreateViewHolder creates no other holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemInboxDetailViewHolder).bind(mItems[position])
    }

    override fun getItemCount(): Int = mItems.size

    /**
     * The entries are copied into the adapter's own list after clearing it, so later changes to
     * the caller's list do not reach the adapter.
     */
    fun submitList(items: List<InboxItemDetail>) {
        mItems.clear()
        mItems.addAll(items)
    }
}
