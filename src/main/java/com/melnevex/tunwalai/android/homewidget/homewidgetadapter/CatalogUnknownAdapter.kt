/*
 * Renders a widget with the generic unknown-widget layout and reports the widgetType given by the
 * caller as its view type. A flag set at construction picks the holder's bind path, and the
 * impression is tracked after either path. updateData replaces only the model and rebinds; the
 * type and flag stay as constructed.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhUnknownWidgetBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogUnknownViewHolder

class CatalogUnknownAdapter(
        private var data: CategoryWidgetModel?,
        private var widgetType: Int,
        private var typeNovel: Boolean = true,
) : RecyclerView.Adapter<CatalogUnknownViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogUnknownViewHolder {
        val binding = VhUnknownWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogUnknownViewHolder(
                binding
        )
    }

    /**
     * Whatever widgetType was passed in is reported for every position.
     */
    override fun getItemViewType(viewType: Int): Int = widgetType

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CatalogUnknownViewHolder, position: Int) {
        data?.let {
            // When typeNovel is true, which is the default, bind is used; when false, bindEbook is
            // used. trackImpressionUrl then runs in both cases.
            if (typeNovel) {
                holder.bind(it)
            } else {
                holder.bindEbook(it)
            }
            holder.trackImpressionUrl(it)
        }
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }
}
