/*
 * Shows InboxItemDetail entries in a RecyclerView. Each row is inflated from
 * CampaignListItemBinding and filled by ItemCampaignDetailViewHolder, which passes copy-code taps
 * to the single listener held here.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inbox.item_inbox.detail.InboxItemDetail
import com.melnevex.tunwalai.android.databinding.CampaignListItemBinding

class ItemCampaignDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mItems: MutableList<InboxItemDetail> = mutableListOf()
    /**
     * This is nullable, and when it is unset, copy-code taps do nothing because the view holder
     * calls it with a safe call.
     */
    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onCopyCode(item: InboxItemDetail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CampaignListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemCampaignDetailViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ItemCampaignDetailViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemCampaignDetailViewHolder).bind(mItems[position], mListener)
    }

    override fun getItemCount(): Int = mItems.size

    /**
     * Empties the adapter's own list and then copies the given entries into it.
     */
    fun submitList(items: List<InboxItemDetail>) {
        mItems.clear()
        mItems.addAll(items)
    }

    fun setOnClickListener(mListener: OnItemClickListener?) {
        this.mListener = mListener
    }
}
