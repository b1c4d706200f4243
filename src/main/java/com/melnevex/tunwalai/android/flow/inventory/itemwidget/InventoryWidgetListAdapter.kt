/*
 * Feeds a list of InventoryItemModel values into a RecyclerView: onCreateViewHolder inflates one
 * row binding per holder, onBindViewHolder hands the item at each position to
 * InventoryWidgetListViewHolder.bindData, and updateData swaps the whole list and redraws the
 * rows.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.databinding.ItemInventoryListWidgetBinding

class InventoryWidgetListAdapter(
    private val context: Context
) : RecyclerView.Adapter<InventoryWidgetListViewHolder>() {

    private var data: List<InventoryItemModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryWidgetListViewHolder {
        val binding =
            ItemInventoryListWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InventoryWidgetListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InventoryWidgetListViewHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * Keeps the caller's list reference without copying it, then signals a full data change, so
     * every visible row is rebound and no item-level difference is computed.
     */
    fun updateData(dat: List<InventoryItemModel>) {
        data = dat
        notifyDataSetChanged()
    }
}
