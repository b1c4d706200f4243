/*
 * Shows CategoryInfo rows in a RecyclerView. setItems maps network categories and submits them,
 * and ListAdapter diffs the old and new lists with CategoryInfo.DIFF_CALLBACK. The click listener
 * is handed to each view holder when that holder is bound.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryListBinding
import com.melnevex.tunwalai.android.view_holder.EbookCategoryListViewHolder

class CategoryListAdapter :
    ListAdapter<CategoryInfo, EbookCategoryListViewHolder>(CategoryInfo.DIFF_CALLBACK) {

    /**
     * Nullable, and read only at bind time, so holders bound before setOnItemClickListener runs
     * receive null until they are bound again.
     */
    private var mListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookCategoryListViewHolder {
        val binding = VhEbookCategoryListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EbookCategoryListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EbookCategoryListViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, mListener)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    fun setItems(item: List<RankingCategoryNetwork>) {
        // submitList computes the diff off the main thread, so currentList reflects these items
        // only after the diff has been applied.
        submitList(item.map { it.getMapAsInfo() })
    }
}
