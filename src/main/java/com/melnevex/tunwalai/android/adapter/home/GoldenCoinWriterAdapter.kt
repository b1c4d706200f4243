/*
 * Binds category sub-widget models to golden-coin writer rows. Data arrives through the
 * ListAdapter's submitList, and CATEGORY_SUB_WIDGET_DIFF_CALLBACK decides which rows are inserted,
 * removed or rebound. Each row is bound from getItem at its position.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.databinding.VhGoldenCoinWriterBinding
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.GoldenCoinWriterItemViewHolder

class GoldenCoinWriterAdapter : ListAdapter<CategorySubWidgetModel, GoldenCoinWriterItemViewHolder>(CATEGORY_SUB_WIDGET_DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoldenCoinWriterItemViewHolder = GoldenCoinWriterItemViewHolder(
            VhGoldenCoinWriterBinding.inflate(parent.context.inflater, parent, false)
    )

    override fun onBindViewHolder(holder: GoldenCoinWriterItemViewHolder, position: Int) {
        // getItem reads the currently submitted list, and the !! throws at once if that entry is
        // null instead of binding an empty row.
        holder.setInfo(getItem(position)!!)
    }

}
