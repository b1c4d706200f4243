/*
 * Wraps a single blog-style category widget in a one-item RecyclerView adapter. onCreateViewHolder
 * inflates the blog layout, onBindViewHolder hands the stored model to the holder for display and
 * impression tracking, and updateData swaps the model and redraws.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetBlogBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogBlogViewHolder

class CatalogBlogAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogBlogViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return 3
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogBlogViewHolder {
        val binding = VhCategoryWidgetBlogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogBlogViewHolder(binding)
    }

    /**
     * While data is null the holder is left unbound; otherwise bind always runs before
     * trackImpressionUrl.
     */
    override fun onBindViewHolder(holder: CatalogBlogViewHolder, position: Int) {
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
