/*
 * Shows one CategoryWidgetModel with the list-catalog layout through a CatalogStoryViewHolder.
 * Each bind draws the model and then tracks its impression. updateData swaps the model and rebinds
 * the single row.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetListCatalogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogStoryViewHolder

class CatalogStoryAdapter(
        private var data: CategoryWidgetModel?,
) : RecyclerView.Adapter<CatalogStoryViewHolder>() {

    /**
     * The pool is built on first use inside onCreateViewHolder, and every holder this adapter
     * creates gets this same instance.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogStoryViewHolder {
        val binding = VhCategoryWidgetListCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogStoryViewHolder(binding, recycledViewPool)
    }

    /**
     * The same constant type is returned for every position.
     */
    override fun getItemViewType(viewType: Int) = 4

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CatalogStoryViewHolder, position: Int) {
        // A null model leaves the row unbound, while the count still reports one row.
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
