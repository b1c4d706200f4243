/*
 * Wraps a whole CategoryWidgetModel in a one-row adapter whose single SyHorizontalViewHolder binds
 * the model and then tracks its impression. Every holder it creates gets the same lazily built
 * RecycledViewPool, which is public so other code can reach it. updateData swaps the model and
 * rebinds the row, and while data is null the row is left unbound.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.SyHorizontalContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyHorizontalViewHolder

class WidgetSyHorizontalAdapter(
    private var data: CategoryWidgetModel?
) : RecyclerView.Adapter<SyHorizontalViewHolder>() {

    val recycledViewPool: RecyclerView.RecycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyHorizontalViewHolder {
        val binding = SyHorizontalContentBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SyHorizontalViewHolder(binding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: SyHorizontalViewHolder, position: Int) {
        data?.let {
            holder.bind(it)
            // Impression tracking follows binding and runs on each rebind, including after every
            // updateData call.
            holder.trackImpressionUrl(it)
        }
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = 1
    override fun getItemViewType(position: Int): Int = 25
}
