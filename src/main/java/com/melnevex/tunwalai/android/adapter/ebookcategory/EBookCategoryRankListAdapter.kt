/*
 * Binds a paged ranking list of categories: PagingDataAdapter supplies items, and DIFF_CALLBACK
 * decides which rows moved or changed. Each row is bound with the shared source.
 */
package com.melnevex.tunwalai.android.adapter.ebookcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryRankingItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.view_holder.EbookCategoryRankItemViewHolder

class EBookCategoryRankListAdapter : PagingDataAdapter<EbookCategoryInfo, EbookCategoryRankItemViewHolder>(DIFF_CALLBACK) {
    /**
     * Read on each bind, so only rows bound after a change use the new value.
     */
    var source: AmplitudeTrackingController.EventSource? = null

    override fun onBindViewHolder(holder: EbookCategoryRankItemViewHolder, position: Int) {
        // getItem returns a nullable item, null while a placeholder is shown, and passes it to
        // bind unchanged.
        holder.bind(getItem(position), source)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbookCategoryRankItemViewHolder {
        val binding = VhEbookCategoryRankingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EbookCategoryRankItemViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Every row shares one constant view type, so onCreateViewHolder ignores viewType.
        return 9736
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EbookCategoryInfo>() {
            override fun areItemsTheSame(oldItem: EbookCategoryInfo, newItem: EbookCategoryInfo): Boolean {
                // Equal ids mark the same row, so a changed row is updated in place rather than
                // removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: EbookCategoryInfo, newItem: EbookCategoryInfo): Boolean {
                // Uses EbookCategoryInfo's equals, and the row is rebound when it returns false.
                return oldItem == newItem
            }
        }
    }
}
