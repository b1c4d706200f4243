/*
 * Shows one combined-list category widget as a one-row RecyclerView adapter whose model may start
 * null. Binding passes the current model to the holder, first for display and then for impression
 * tracking. updateData replaces the model and calls notifyDataSetChanged so the single row is
 * redrawn.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetCombineListCatalogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogCombineListViewHolder

class CatalogCombineListAdapter(
    var data: CategoryWidgetModel?
) : RecyclerView.Adapter<CatalogCombineListViewHolder>() {

    /**
     * There is always one row, even while data is null, in which case the row is created but left
     * unbound.
     */
    override fun getItemCount(): Int = 1

    override fun getItemViewType(position: Int): Int {
        return 5
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogCombineListViewHolder {
        val binding = VhCategoryWidgetCombineListCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogCombineListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogCombineListViewHolder, position: Int) {
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object {}
}
