/*
 * Shows purchased items in a RecyclerView, with one NovelPurchasedViewHolder per
 * PurchasedItemModel. Pages of data come in through submitList and are appended to one growing
 * list. The click listener is handed to every bind.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.databinding.ItemNovelPurchasedListBinding

class NovelItemPurchasedAdapter : RecyclerView.Adapter<NovelPurchasedViewHolder>() {
    /**
     * The listener stays null until setItemListener is called. Rows bound before that ignore taps.
     */
    private var listener: Itemlistener? = null
    private var data: MutableList<PurchasedItemModel> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NovelPurchasedViewHolder {
        val binding = ItemNovelPurchasedListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NovelPurchasedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NovelPurchasedViewHolder, position: Int) {
        holder.run {
            bind(listener, data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun setItemListener(event: Itemlistener) {
        listener = event
    }

    /**
     * The first call keeps a copy of the list, and later calls append to it. For example, two
     * calls with 10 items each give 20 rows. Nothing here ever clears or replaces the existing
     * rows.
     */
    fun submitList(list: List<PurchasedItemModel>) {
        when {
            data.isEmpty() -> data = list.toMutableList()
            else -> data.addAll(list.toMutableList())
        }
        // Every row is redrawn, including rows that were already shown.
        notifyDataSetChanged()
    }

    interface Itemlistener {
        fun itemClick(item: PurchasedItemModel)
    }
}
