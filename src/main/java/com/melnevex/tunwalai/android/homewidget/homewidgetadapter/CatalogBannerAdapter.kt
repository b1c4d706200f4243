/*
 * Single-item adapter for a banner widget. It binds the category model into a banner holder and
 * forwards an optional BannerListener, through which banner changes are reported as strings.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhEbookWidgetBannerV2Binding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogBannerViewHolder

class CatalogBannerAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogBannerViewHolder>() {

    private var listener: BannerListener? = null

    /**
     * Callback that the holder receives on each bind, used to report a banner change as a string.
     */
    interface BannerListener {
        fun onChangeBanner(banner: String)
    }

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogBannerViewHolder {
        val binding = VhEbookWidgetBannerV2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogBannerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: CatalogBannerViewHolder, position: Int) {
        if (data != null) {
            // The holder receives whichever listener is current at bind time. setBannerListener
            // does not trigger a rebind, so set the listener before binding or call updateData
            // afterwards.
            holder.bind(data!!, listener)
            holder.trackImpressionUrl(data!!)
        }
    }

    override fun getItemViewType(viewType: Int): Int {
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    fun setBannerListener(listener: BannerListener) {
        this.listener = listener
    }
}
