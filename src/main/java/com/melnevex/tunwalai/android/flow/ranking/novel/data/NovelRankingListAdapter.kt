/*
 * Shows RankingInfo rows for one NovelRankingType, binding each through CategoryItemViewHolder
 * with the rank type, grid flag, coin flag and analytics bundle. The owner replaces, extends or
 * empties the list with updateData, addData or clearData; each of these ends with
 * notifyDataSetChanged, so the whole list is redrawn after every change.
 */
package com.melnevex.tunwalai.android.flow.ranking.novel.data

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhRankItemBinding
import com.melnevex.tunwalai.android.flow.ranking.comic.RankingInfo
import com.melnevex.tunwalai.android.flow.ranking.novel.NovelRankingType
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.view_holder.CategoryItemViewHolder

class NovelRankingListAdapter(
    private val type: NovelRankingType,
    private val isLargeScreen: Boolean,
    private val isShowCoin: Boolean = true
) : RecyclerView.Adapter<CategoryItemViewHolder>() {
    /**
     * updateData keeps the passed list object itself rather than a copy, and addData and clearData
     * then modify that same list.
     */
    var data: MutableList<RankingInfo> = mutableListOf()
        private set
    var amplitudeBundle: AmplitudeBundle? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = VhRankItemBinding.inflate(layoutInflater, parent, false)
        return CategoryItemViewHolder(binding)
    }

    /**
     * amplitudeBundle is read at bind time, so setting it only affects rows bound afterwards.
     */
    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        holder.bind(
            item = data[position],
            type = type,
            isGrid = isLargeScreen,
            isHighlighted = isShowCoin,
            layoutType = Int.MAX_VALUE,
            bundle = amplitudeBundle
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun clearData() {
        if (data.isNotEmpty()){
            data.clear()
        }
        // Notifies even when the list was already empty, so the view refreshes either way.
        notifyDataSetChanged()
    }

    fun updateData(dat: MutableList<RankingInfo>) {
        data = dat
        notifyDataSetChanged()
    }

    fun addData(dat: MutableList<RankingInfo>) {
        // Appends the new rows after the existing ones, then redraws the whole list rather than
        // only the inserted range.
        data.addAll(dat)
        notifyDataSetChanged()
    }
}
