/*
 * Shows ebook categories in a RecyclerView as content rows or a single empty placeholder row.
 * setData replaces the whole list through EBookCategoryMapper with the placeholder enabled, while
 * addData appends rows without one. Each item's Type ordinal is its view type, which
 * onCreateViewHolder maps back to pick the holder. source is handed to every content holder when
 * it is bound.
 */
package com.melnevex.tunwalai.android.adapter.ebookcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookCategoryEmptyItemViewHolder
import com.melnevex.tunwalai.android.view_holder.EbookCategoryItemViewHolder

class EBookCategoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = mutableListOf<EBookCategoryItemEntity>()
    var source: AmplitudeTrackingController.EventSource? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inverts getItemViewType: a Content item has ordinal 1, and values()[1] is CONTENT.
        return when (EBookCategoryItemEntity.Type.values()[viewType]) {
            EBookCategoryItemEntity.Type.CONTENT -> {
                val binding = VhEbookCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EbookCategoryItemViewHolder(binding)
            }
            EBookCategoryItemEntity.Type.EMPTY   -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.vh_ebook_category_empty_item, parent, false)
                EbookCategoryEmptyItemViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty holders need no binding, and the cast holds because the holder type follows the
        // item's type.
        if (holder is EbookCategoryItemViewHolder) {
            holder.bind((items[position] as EBookCategoryItemEntity.Content).item, source)
        }
    }

    fun setData(items: List<EbookCategoryInfo>) {
        // The old count is taken before clearing so the removal notice covers every old row. An
        // empty input then inserts one Empty row.
        val removedCount = itemCount
        this.items.clear()
        notifyItemRangeRemoved(0, removedCount)
        this.items.addAll(EBookCategoryMapper.map(items, true))
        notifyItemRangeInserted(0, itemCount)
    }

    fun addData(items: List<EbookCategoryInfo>) {
        this.items.addAll(EBookCategoryMapper.map(items))
        // items here is the parameter, and each info maps to one row. With 10 rows and 5 added,
        // itemCount is 15 and the insert runs from 10 with a count of 5.
        notifyItemRangeInserted(itemCount - items.size, items.size)
    }
}
