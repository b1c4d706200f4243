/*
 * Shows one CategoryWidgetModel in a single row whose holder gets the model plus a
 * RecycledViewPool. Binding and impression tracking run only once the model is non-null, and
 * updateData replaces the model and rebinds everything.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogIndicatorViewHolder

class CatalogIndicatorAdapter(private var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogIndicatorViewHolder>() {

    companion object {
        const val VIEW_TYPE = 23
    }

    /**
     * Created on first use in onCreateViewHolder and kept for the adapter's lifetime, so each
     * holder this adapter creates receives the same pool instance.
     */
    private val recycledViewPool by lazy {
        RecycledViewPool()
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogIndicatorViewHolder {
        val viewBinding = VhCategoryWidgetListCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogIndicatorViewHolder(viewBinding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: CatalogIndicatorViewHolder, position: Int) {
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    override fun getItemCount(): Int {
        // Always one row, present even before any data arrives.
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

}
