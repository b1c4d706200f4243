/*
 * Wraps one nullable CategoryWidgetModel as a single-row adapter. onCreateViewHolder inflates the
 * horizontal tab layout, onBindViewHolder hands the model to the holder for binding and impression
 * tracking, and updateData swaps the model and forces a full rebind.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhHomeHorTabsBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogHorizontalTabViewHolder

class CatalogHorizontalTabAdapter(private var data: CategoryWidgetModel?) :
    RecyclerView.Adapter<CatalogHorizontalTabViewHolder>() {

    companion object {
        /**
         * Returned for every position, so every row of this adapter uses one holder type; the
         * other catalog adapters in this package use different numbers.
         */
        const val VIEW_TYPE = 13
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogHorizontalTabViewHolder {
        val viewBinding = VhHomeHorTabsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogHorizontalTabViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: CatalogHorizontalTabViewHolder, position: Int) {
        // With null data the row still exists, because the count is 1, but it is left unbound and
        // no impression is tracked.
        data?.let {
            holder.bind(it)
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
