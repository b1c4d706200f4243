/*
 * Shows one CategoryWidgetModel as a one-row RecyclerView adapter. onCreateViewHolder inflates the
 * list-catalog layout into a CatalogRankCoinViewHolder, and onBindViewHolder gives the stored
 * model to the holder to draw and to record its impression. The model may start null; updateData
 * swaps in a new one and rebinds.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankCoinViewHolder

class CatalogRankCoinAdapter(
        private var data: CategoryWidgetModel?,
) : RecyclerView.Adapter<CatalogRankCoinViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRankCoinViewHolder {
        val binding = VhCategoryWidgetListCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogRankCoinViewHolder(binding)
    }

    /**
     * Every position gets the same constant type, whatever argument is passed.
     */
    override fun getItemViewType(viewType: Int) = 6

    /**
     * The count is one even while data is null; that bind then leaves the inflated views as they
     * are.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CatalogRankCoinViewHolder, position: Int) {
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
