/*
 * Wraps one CategoryWidgetModel in a one-row RecyclerView adapter that uses the rank novel gold
 * coin layout. onCreateViewHolder inflates the binding into a CatalogRankNovelGoldViewHolder, and
 * onBindViewHolder passes the model first to bind and then to trackImpressionUrl.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetRankNovelGoldCoinBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogRankNovelGoldViewHolder

class CatalogRankNovelGoldAdapter(
        private var data: CategoryWidgetModel?,
) : RecyclerView.Adapter<CatalogRankNovelGoldViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogRankNovelGoldViewHolder {
        val binding = VhCategoryWidgetRankNovelGoldCoinBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CatalogRankNovelGoldViewHolder(binding)
    }

    /**
     * The same constant type is returned for every position.
     */
    override fun getItemViewType(viewType: Int) = 11

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CatalogRankNovelGoldViewHolder, position: Int) {
        // The row is drawn before the impression is recorded; a null model skips both calls.
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * Stores the new model and rebinds the whole adapter, so a row left empty by a null start gets
     * filled.
     */
    fun updateData(data: CategoryWidgetModel) {
        this.data = data
        notifyDataSetChanged()
    }

    companion object {}
}
