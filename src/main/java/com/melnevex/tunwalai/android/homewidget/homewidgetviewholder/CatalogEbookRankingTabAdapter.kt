/*
 * Pager adapter with one page per ranking tab. Each page is a RecyclerView with its own
 * CatalogEbookRankingItemAdapter. Tabs are matched by title for identity and by full equality for
 * content. Binding a page picks a two-column grid on large screens or a single-column list
 * otherwise, copies the tab's type into the item adapter and then submits the tab's items.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.NewRankTabsModel
import com.melnevex.tunwalai.android.databinding.LayoutRecyclerViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

internal class CatalogEbookRankingTabAdapter : ListAdapter<NewRankTabsModel, RecyclerView.ViewHolder>(object :
    DiffUtil.ItemCallback<NewRankTabsModel>() {
    override fun areItemsTheSame(
        oldItem: NewRankTabsModel,
        newItem: NewRankTabsModel
    ): Boolean {
        // DiffUtil treats two tabs with the same title as the same item.
        return oldItem.title == newItem.title
    }

    override fun areContentsTheSame(
        oldItem: NewRankTabsModel,
        newItem: NewRankTabsModel
    ): Boolean {
        return oldItem == newItem
    }

}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutRecyclerViewBinding.inflate(
            parent.context.inflater, parent, false
        )
        // ViewPager2 requires every page to fill the pager, so match-parent params replace the
        // inflated ones.
        binding.root.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return CatalogEbookRankingTabViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CatalogEbookRankingTabViewHolder) {
            holder.bind(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The tab's type serves as the view type, so tabs of different types use separate
        // recycling pools even though they share one holder class.
        return getItem(position).type
    }

    inner class CatalogEbookRankingTabViewHolder(private val binding: LayoutRecyclerViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each page holder owns one item adapter and reuses it for every tab bound to that holder.
         */
        private val adapter =
            CatalogEbookRankingItemAdapter(AmplitudeTrackingController.EventSource.HOME)

        fun bind(model: NewRankTabsModel?) {

            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.isNestedScrollingEnabled = false
            binding.recyclerView.layoutManager =
                if (context.resources.getBoolean(R.bool.isLargeScreen)) {
                    GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
                } else {
                    LinearLayoutManager(context)
                }
            binding.recyclerView.adapter = adapter
            // The type is set before submitList so the new rows are typed by it. A null model
            // gives type 0 and a null list, which clears the items.
            adapter.type = model?.type ?: 0

            adapter.submitList(model?.items)
        }
    }
}
