/*
 * Renders one CategoryWidgetModel as a single row. At bind time the typeNovel flag from the
 * constructor chooses between the holder's bind and bindEbookType, and tracking runs after either
 * path.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetManualBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogManualViewHolder

/**
 * typeNovel defaults to true, so callers that omit it get bind; passing false selects
 * bindEbookType.
 */
class CatalogManualAdapter(private var data: CategoryWidgetModel?, private var typeNovel: Boolean = true) : RecyclerView.Adapter<CatalogManualViewHolder>() {

    companion object {
        const val VIEW_TYPE_NOVEL = 2
    }

    override fun getItemViewType(position: Int): Int {
        // Returned for every position whichever binding path typeNovel picks, so both paths share
        // one holder type.
        return VIEW_TYPE_NOVEL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogManualViewHolder {
        val viewBinding = VhCategoryWidgetManualBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogManualViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: CatalogManualViewHolder, position: Int) {
        data?.let {
            if (typeNovel)
                holder.bind(it)
            else
                holder.bindEbookType(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }


}
