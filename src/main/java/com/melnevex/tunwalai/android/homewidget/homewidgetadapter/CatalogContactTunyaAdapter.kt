/*
 * Adapts one contact widget model into a single RecyclerView row. The holder is inflated from the
 * contact layout, bound with the model and then asked to track its impression. updateData replaces
 * the model and redraws the whole adapter.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhContactTunyaBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogContactTunyaViewHolder

class CatalogContactTunyaAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<CatalogContactTunyaViewHolder>() {

    /**
     * The only position gets a fixed value, so every row here shares one view type and one holder
     * kind.
     */
    override fun getItemViewType(position: Int): Int {
        return 17
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogContactTunyaViewHolder {
        val binding = VhContactTunyaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogContactTunyaViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CatalogContactTunyaViewHolder, position: Int) {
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
