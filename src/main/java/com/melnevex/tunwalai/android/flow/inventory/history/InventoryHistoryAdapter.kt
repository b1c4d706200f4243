/*
 * Shows inventory history entries as a paged list in a RecyclerView. The PagingDataAdapter
 * receives PagingData, uses the diff callback to work out which rows changed between updates,
 * inflates one kind of view holder and passes each loaded item to it for binding.
 */
package com.melnevex.tunwalai.android.flow.inventory.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.inventory.InventoryHistoryItemModel
import com.melnevex.tunwalai.android.databinding.VhInventoryHistoryItemBinding

/**
 * Rows are matched by transactionId, and a matched row is redrawn only when the whole model
 * differs by equals.
 */
private val RECEIVED_ITEM_HISTORY_DIFF_CALLBACK = object : DiffUtil.ItemCallback<InventoryHistoryItemModel>() {
    override fun areItemsTheSame(oldItem: InventoryHistoryItemModel, newItem: InventoryHistoryItemModel): Boolean = oldItem.transactionId == newItem.transactionId
    override fun areContentsTheSame(oldItem: InventoryHistoryItemModel, newItem: InventoryHistoryItemModel): Boolean = oldItem == newItem
}

class InventoryHistoryAdapter : PagingDataAdapter<InventoryHistoryItemModel, RecyclerView.ViewHolder>(RECEIVED_ITEM_HISTORY_DIFF_CALLBACK) {

    /**
     * Every position reports the same view type, so a single holder kind covers the list.
     */
    override fun getItemViewType(position: Int): Int = 1774

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = InventoryHistoryViewHolder(
            VhInventoryHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet; the holder is then left
        // as it was.
        getItem(position)?.let { if (holder is InventoryHistoryViewHolder) holder.bind(it) }
    }

    companion object {}

}
