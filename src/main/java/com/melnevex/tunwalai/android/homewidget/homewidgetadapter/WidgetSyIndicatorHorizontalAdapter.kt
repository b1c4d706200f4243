/*
 * Shows one CategoryWidgetModel as a single row inflated from SyHorizontalContentBinding. The
 * model goes to SyIndicatorHorizontalViewHolder, first to bind and then to trackImpressionUrl, and
 * updateData replaces the model and rebinds.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.SyHorizontalContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyIndicatorHorizontalViewHolder

class WidgetSyIndicatorHorizontalAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<SyIndicatorHorizontalViewHolder>() {
    /**
     * Built on first access and then reused, so every view holder this adapter creates gets the
     * same pool instance.
     */
    val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    override fun getItemViewType(position: Int): Int {
        return 25
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyIndicatorHorizontalViewHolder {
        val binding = SyHorizontalContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SyIndicatorHorizontalViewHolder(binding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: SyIndicatorHorizontalViewHolder, position: Int) {
        // With null data nothing is bound, and the row stays as it was inflated.
        data?.run {
            holder.bind(this)
            holder.trackImpressionUrl(this)
        }
    }

    override fun getItemCount(): Int {
        // The count stays at one row whether or not data is set.
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object {}
}
