/*
 * Single-item adapter that shows one category widget in an ads view holder. It creates the holder
 * with the given FragmentManager and passes the widget model to both bind and impression tracking.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryAdsAppodealBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogAdsAppOdelViewHolder

class CatalogAdsAppOdelAdapter(
    var data: CategoryWidgetModel?,
    var widgetType: Int,
    var fm: FragmentManager
) : RecyclerView.Adapter<CatalogAdsAppOdelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogAdsAppOdelViewHolder {
        val binding = VhCategoryAdsAppodealBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogAdsAppOdelViewHolder(binding,fm)
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: CatalogAdsAppOdelViewHolder, position: Int) {
        // With no data the holder stays as inflated. Each bind with data calls trackImpressionUrl
        // again, including the rebind after updateData.
        if (data != null) {
            holder.bind(data!!)
            holder.trackImpressionUrl(data!!)
        }
    }

    override fun getItemViewType(viewType: Int): Int {
        // The argument is really a position and is ignored; every item reports the widgetType
        // given at construction.
        return widgetType
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }
}
