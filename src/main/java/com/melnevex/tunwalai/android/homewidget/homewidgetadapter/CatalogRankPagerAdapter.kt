/*
 * Presents one CategoryWidgetModel through the rank view-pager layout as a one-row RecyclerView
 * adapter. The holder gets only the binding when it is created. The model reaches it at bind time,
 * where bind draws it and trackImpressionUrl records the impression. updateData replaces the model
 * and triggers a rebind.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhWidgetRankViewPagerBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankPagerViewHolder

class CatalogRankPagerAdapter(
        private var data: CategoryWidgetModel?,
        private val fragmentManager: FragmentManager,
        private val lifecycle: Lifecycle,
) : RecyclerView.Adapter<CatalogRankPagerViewHolder>() {

    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRankPagerViewHolder {
        val binding = VhWidgetRankViewPagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return CatalogRankPagerViewHolder(
                binding
        )
    }

    /**
     * There is no getItemViewType override, so the row uses the adapter's default view type of 0.
     * The count stays at one even while data is null.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CatalogRankPagerViewHolder, position: Int) {
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * notifyDataSetChanged makes the single row bind again with the new model.
     */
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object {}
}
