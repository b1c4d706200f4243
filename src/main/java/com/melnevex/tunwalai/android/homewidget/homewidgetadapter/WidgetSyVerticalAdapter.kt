/*
 * Shows one CategoryWidgetModel as a single row inflated from SyVerticalContentBinding and bound
 * through SyVerticalViewHolder, which also gets trackImpressionUrl on each bind. The model can
 * start null and be replaced through updateData.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.SyVerticalContentBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.SyVerticalViewHolder

class WidgetSyVerticalAdapter(var data: CategoryWidgetModel?) : RecyclerView.Adapter<SyVerticalViewHolder>() {
    /**
     * Created lazily once per adapter and given to each SyVerticalViewHolder created here.
     */
    val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    override fun getItemViewType(position: Int): Int {
        return 24
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyVerticalViewHolder {
        val binding = SyVerticalContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SyVerticalViewHolder(binding, recycledViewPool)
    }

    override fun onBindViewHolder(holder: SyVerticalViewHolder, position: Int) {
        data?.run {
            holder.bind(this)
            // Runs after bind on every bind call, including rebinds triggered by updateData.
            holder.trackImpressionUrl(this)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object {}
}
