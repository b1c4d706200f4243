/*
 * Hosts one gallery category widget in a single-row RecyclerView adapter. The model may be null at
 * first, and onBindViewHolder only reaches the holder once a model is present, calling bind and
 * then trackImpressionUrl. updateData stores a new model and calls notifyDataSetChanged so the row
 * binds again. The fragment manager and lifecycle passed in are kept as mutable properties.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CatalogGalleryContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogGalleryViewHolder

class CatalogGalleryAdapter(var data: CategoryWidgetModel?,
                            var fragmentManager: FragmentManager,
                            var lifeCycle: Lifecycle
) : RecyclerView.Adapter<CatalogGalleryViewHolder>() {
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {  RecyclerView.RecycledViewPool() }

    override fun getItemViewType(position: Int): Int {
        return 28
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogGalleryViewHolder {
        val binding = CatalogGalleryContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogGalleryViewHolder(binding)
    }

    /**
     * Null data leaves the holder unbound, and nothing is tracked either.
     */
    override fun onBindViewHolder(holder: CatalogGalleryViewHolder, position: Int) {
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
