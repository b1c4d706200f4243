/*
 * Holds one grid cell's binding and writes the item's stackCount into textViewItemCount after an
 * "X " prefix, so a stack of three shows "X 3".
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.databinding.ItemInventoryListWidgetBinding

class InventoryWidgetListViewHolder(private val binding: ItemInventoryListWidgetBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindData(data: InventoryItemModel) {
        binding.textViewItemCount.text = "X ${data.stackCount}"
    }
}
