/*
 * Lists ChapterInventoryRewardModel entries in a RecyclerView: each holder gets its own inflated
 * ItemInventoryReadingWidgetBinding, onBindViewHolder delegates to
 * InventoryWidgetReadingViewHolder.bind for the entry at that position, and updateData replaces
 * the backing list and signals a full change.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.inventory.ChapterInventoryRewardModel
import com.melnevex.tunwalai.android.databinding.ItemInventoryReadingWidgetBinding

class InventoryWidgetReadingAdapter(
    private val context: Context
) : RecyclerView.Adapter<InventoryWidgetReadingViewHolder>() {

    /**
     * Starts empty, so getItemCount returns zero and no row binds until updateData is called.
     */
    private var data: List<ChapterInventoryRewardModel> = ArrayList()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InventoryWidgetReadingViewHolder {
        val binding =
            ItemInventoryReadingWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InventoryWidgetReadingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: InventoryWidgetReadingViewHolder,
        position: Int
    ) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    fun updateData(dat: List<ChapterInventoryRewardModel>) {
        data = dat
        notifyDataSetChanged()
    }
}
