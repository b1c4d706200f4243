/*
 * Presents one CategoryWidgetModel in a single row using the lead-time list layout. The holder
 * gets the model for binding and impression tracking, plus a RecycledViewPool that all holders
 * from this adapter share.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CatalogLeadTimeWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogLeadTimeViewHolder

class CatalogLeadTimeAdapter(private var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogLeadTimeViewHolder>() {

    companion object {
        const val VIEW_TYPE = 31
    }

    /**
     * Made lazily on the first onCreateViewHolder call and held for the adapter's lifetime, so
     * every holder gets the same instance.
     */
    private val recycledViewPool by lazy {
        RecycledViewPool()
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogLeadTimeViewHolder {
        val viewBinding = CatalogLeadTimeWidgetListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogLeadTimeViewHolder(viewBinding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: CatalogLeadTimeViewHolder, position: Int) {
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * One row always, even while data is still null, in which case the row stays unbound.
     */
    override fun getItemCount(): Int {
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        // Rebinding the single row calls trackImpressionUrl again with the new model.
        this.data = data
        notifyDataSetChanged()
    }


}
