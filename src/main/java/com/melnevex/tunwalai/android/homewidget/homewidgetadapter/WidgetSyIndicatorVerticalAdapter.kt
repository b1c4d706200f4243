/*
 * Shows one CategoryWidgetModel as a single row inflated from SyVerticalContentBinding. The model
 * goes to SyIndicatorVerticalViewHolder, first to bind and then to trackImpressionUrl.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.SyVerticalContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyIndicatorVerticalViewHolder

class WidgetSyIndicatorVerticalAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<SyIndicatorVerticalViewHolder>() {
    val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    override fun getItemViewType(position: Int): Int {
        // Every position reports 24. With only one row, this value never tells rows apart within
        // this adapter.
        return 24
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyIndicatorVerticalViewHolder {
        val binding = SyVerticalContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SyIndicatorVerticalViewHolder(binding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: SyIndicatorVerticalViewHolder, position: Int) {
        // run makes the model the receiver, so this inside the block is the non-null
        // CategoryWidgetModel.
        data?.run {
            holder.bind(this)
            holder.trackImpressionUrl(this)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        // A full refresh rebinds the single row, so trackImpressionUrl runs again for the new
        // model.
        notifyDataSetChanged()
    }

    companion object {}
}
