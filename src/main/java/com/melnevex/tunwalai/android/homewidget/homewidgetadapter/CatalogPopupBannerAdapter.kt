/*
 * Holds one CategoryWidgetModel in a single-row adapter. It inflates the popup banner layout and
 * hands the model to its holder for binding and impression tracking, skipping both while the model
 * is null.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhPopupBannerBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogPopupBannerViewHolder

class CatalogPopupBannerAdapter(private var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogPopupBannerViewHolder>() {

    companion object {
        const val VIEW_TYPE = 20
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogPopupBannerViewHolder {
        val viewBinding = VhPopupBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogPopupBannerViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: CatalogPopupBannerViewHolder, position: Int) {
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Swaps the model and calls notifyDataSetChanged, so the one row is rebound with the new model
     * and trackImpressionUrl runs again.
     */
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }
}
