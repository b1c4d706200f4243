/*
 * Shows one page per ranking tab, each a full-size nested RecyclerView filled by its own
 * NewRankFragmentAdapter. onBindViewHolder hands each tab model to
 * CatalogRankingTabViewHolder.bind. Bind sets the page's background, tracking fields, coin
 * display, items and layout manager, and attaches the inner adapter last. The private mSequence
 * and mSequenceName values are copied into every inner adapter.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.NewRankTabsModel
import com.melnevex.tunwalai.android.adapter.home.NewRankFragmentAdapter
import com.melnevex.tunwalai.android.databinding.LayoutRecyclerViewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getContext
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

class CatalogRankingTabAdapter :
    ListAdapter<NewRankTabsModel, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<NewRankTabsModel>() {
        override fun areItemsTheSame(
            oldItem: NewRankTabsModel,
            newItem: NewRankTabsModel
        ): Boolean {
            // Tabs are matched by title alone, so two tabs that share a title count as one item,
            // and a renamed tab counts as a removal plus an insertion.
            return oldItem.title == newItem.title
        }

        override fun areContentsTheSame(
            oldItem: NewRankTabsModel,
            newItem: NewRankTabsModel
        ): Boolean {
            return oldItem == newItem
        }
    }) {

    private var mSequenceName: List<String> = listOf()
    private var mSequence: Int = 0

    inner class CatalogRankingTabViewHolder(val binding: LayoutRecyclerViewBinding) : RecyclerView.ViewHolder(binding.root) {
        private var adapter: NewRankFragmentAdapter? = null

        fun bind(model: NewRankTabsModel?) {
            binding.recyclerView.apply {
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                val background =
                    if (model?.type == 3) null else R.drawable.background_gradient_brown
                // Type 3 gets no background, and resource 0 clears a gradient left by an earlier
                // bind; any other type, or a null model, gets the brown gradient.
                setBackgroundResource(background ?: 0)

                // Inside apply, plain "adapter" would be the RecyclerView's own adapter
                this@CatalogRankingTabViewHolder.adapter = NewRankFragmentAdapter().apply {
                    type = model?.type ?: 0
                }
                // Each bind builds a fresh inner adapter, so none of these settings or items carry
                // over from the tab this holder showed before.
                this@CatalogRankingTabViewHolder.adapter?.source = AmplitudeTrackingController.EventSource.HOME
                this@CatalogRankingTabViewHolder.adapter?.mSequence = mSequence
                // Works on a copy so mSequenceName stays unchanged: names ["A"] with title "B"
                // give ["A", "B"], title "A" keeps ["A"], and a null title adds an empty string.
                this@CatalogRankingTabViewHolder.adapter?.mSequenceName = mSequenceName.toMutableList().apply {
                    if (!contains(model?.title ?: "")) {
                        add(model?.title ?: "")
                    }
                }

                this@CatalogRankingTabViewHolder.adapter?.setIsShowCoin(true)
                this@CatalogRankingTabViewHolder.adapter?.submitList(model?.items)

                // Large screens lay the tab's items out in two vertical columns; other screens use
                // one vertical list.
                if (this@CatalogRankingTabViewHolder.getContext().resources.getBoolean(R.bool.isLargeScreen)) {
                    layoutManager = GridLayoutManager(this@CatalogRankingTabViewHolder.getContext(), 2, GridLayoutManager.VERTICAL, false)
                }else {
                    layoutManager = LinearLayoutManager(this@CatalogRankingTabViewHolder.getContext())
                }

                adapter = this@CatalogRankingTabViewHolder.adapter
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mViewBinding = LayoutRecyclerViewBinding.inflate(parent.context.getInflater(), parent, false)
        // Replaces the params from inflation so each tab page fills its parent in both directions.
        mViewBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return CatalogRankingTabViewHolder(mViewBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CatalogRankingTabViewHolder) {
            holder.bind(getItem(position))
        }
    }
}
