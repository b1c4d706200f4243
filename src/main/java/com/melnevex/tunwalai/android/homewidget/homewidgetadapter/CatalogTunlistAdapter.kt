/*
 * Backs the tunlist widget with a one-row RecyclerView adapter. The model and click listener are
 * both fixed at construction, and there is no update method. The listener goes to the holder when
 * it is created. The model is bound and its impression tracked at bind time, and nothing is bound
 * when it is null.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetTunlistBinding
import com.melnevex.tunwalai.android.homewidget.homewidgetviewholder.CatalogTunlistViewHolder

class CatalogTunlistAdapter(
    private val data: CategoryWidgetModel?,
    private val onClickListener: OnClickListener?,
) : RecyclerView.Adapter<CatalogTunlistViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogTunlistViewHolder {
        return VhCategoryWidgetTunlistBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { CatalogTunlistViewHolder(it, onClickListener) }
    }


    /**
     * There is no getItemViewType override, so the row takes the default type of 0. The count is
     * one even when data is null.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: CatalogTunlistViewHolder, position: Int) {
        data?.let {
            holder.bind(it)
            holder.trackImpressionUrl(it)
        }
    }

    /**
     * The caller implements this and it is passed to every holder this adapter creates; each
     * method gets the TunListHorizontalModel concerned.
     */
    interface OnClickListener {
        fun onItemClick(model: TunListHorizontalModel)
        fun onIconMoreClick(model: TunListHorizontalModel)
    }
}
