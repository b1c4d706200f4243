/*
 * Provides a one-row header that shows the inventory's item count against its maximum size.
 * setItemCount stores new counts and refreshes position 0, and onBindViewHolder then renders them
 * through InventoryHeaderViewHolder. Until setItemCount is called, the header shows a default
 * InventoryItemCountModel.
 */
package com.melnevex.tunwalai.android.flow.inventory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.tunwalai.android.databinding.VhInventoryHeaderBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class InventoryHeaderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mItems: InventoryItemCountModel = InventoryItemCountModel()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhInventoryHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return InventoryHeaderViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Always exactly one row, even before any counts arrive.
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InventoryHeaderViewHolder) {
            holder.bind(item = mItems)
        }
    }

    fun setItemCount(item: InventoryItemCountModel) {
        mItems = item
        // Position 0 is the only row, so refreshing it rebinds the header with the new counts.
        notifyItemChanged(0)
    }

    class InventoryHeaderViewHolder(private val binding: VhInventoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InventoryItemCountModel) {
            // The total fills the first placeholder and the maximum the second, so counts of 12
            // and 50 yield the string filled with 12 then 50.
            binding.textViewItemCount.text = itemView.context.getString(
                R.string.text_inventory_item_count,
                item.totalItemCount,
                item.inventoryMaxSize
            )
        }
    }
}
