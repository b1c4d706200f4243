/*
 * Shows inventory items in a RecyclerView, and onBindViewHolder hands each row its position, its
 * item and the current claim callback. Callers fill the list through updateData or addData and
 * register the claim handler with setonClaimItemCallback. A handler set later reaches an already
 * bound row only when that row is rebound.
 */
package com.melnevex.tunwalai.android.adapter.inventory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.databinding.InventoryItemContentBinding
import com.melnevex.tunwalai.android.view_holder.inventory.InventoryItemViewHolder
import java.util.ArrayList

class InventoryItemAdapter(
    var context: Context,
) : RecyclerView.Adapter<InventoryItemViewHolder>() {
    var data: MutableList<InventoryItemModel> = ArrayList()
    private var onClaimItem: ((position: Int, item: InventoryItemModel) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InventoryItemViewHolder {
        val binding = InventoryItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InventoryItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: InventoryItemViewHolder,
        position: Int,
    ) {
        holder.bind(
            index = position,
            data = data[position],
            function = onClaimItem
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun updateData(dat: MutableList<InventoryItemModel>) {
        // The caller's list is kept as is, so later addData calls modify that same list.
        data = dat
        notifyDataSetChanged()
    }

    fun addData(dat: List<InventoryItemModel>) {
        // Appends in place, and an empty list still triggers a full rebind of every row.
        data.addAll(dat)
        notifyDataSetChanged()
    }

    fun setonClaimItemCallback(callback: (position: Int, item: InventoryItemModel) -> Unit) {
        onClaimItem = callback
    }
}
