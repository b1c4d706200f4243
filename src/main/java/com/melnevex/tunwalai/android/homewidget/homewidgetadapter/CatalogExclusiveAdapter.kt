/*
 * Presents one exclusive-content widget as a single-row adapter. Each holder it creates receives
 * the adapter's own RecycledViewPool, so all holders from this adapter share one pool instead of
 * each getting its own. Binding then passes the model to the holder for display and impression
 * tracking, and updateData swaps the model and redraws.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.CatalogExclusiveWidgetListBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogExclusiveViewHolder

class CatalogExclusiveAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogExclusiveViewHolder>() {
    /**
     * The pool is created on first use by onCreateViewHolder and kept for the adapter's lifetime.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {  RecyclerView.RecycledViewPool() }

    override fun getItemViewType(position: Int): Int {
        return 30
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogExclusiveViewHolder {
        val binding = CatalogExclusiveWidgetListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogExclusiveViewHolder(binding,recycledViewPool)
    }

    override fun onBindViewHolder(holder: CatalogExclusiveViewHolder, position: Int) {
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
