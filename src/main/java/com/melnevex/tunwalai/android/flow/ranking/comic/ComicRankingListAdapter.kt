/*
 * Backs a RecyclerView of ranking rows for one ComicRankingType. It binds each RankingInfo through
 * ComicCategoryItemViewHolder with the shared tracking bundle. Callers replace, append to or clear
 * the list, and each change redraws the whole list.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.VhComicRankItemBinding
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

class ComicRankingListAdapter(
    private val type: ComicRankingType,
    private val isLargeScreen: Boolean,
    private val isShowCoin: Boolean = true
) : RecyclerView.Adapter<ComicCategoryItemViewHolder>() {

    var data: MutableList<RankingInfo> = ArrayList()
        private set
    var amplitudeBundle: AmplitudeBundle? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ComicCategoryItemViewHolder =
        ComicCategoryItemViewHolder(
            VhComicRankItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    /**
     * displayMode is Int.MAX_VALUE, never 1, so every row gets the full layout with counters and
     * click handling.
     */
    override fun onBindViewHolder(holder: ComicCategoryItemViewHolder, position: Int) =
        holder.bind(
            item = data[position],
            type = type,
            displayMode = Int.MAX_VALUE,
            isLargeScreen,
            isShowCoin = isShowCoin,
            bundle = amplitudeBundle
        )

    override fun getItemCount(): Int = data.size

    fun clearData() {
        if (data.isNotEmpty()) {
            data.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addData or clearData calls
     * change that same list.
     */
    fun updateData(dat: MutableList<RankingInfo>) {
        data = dat
        notifyDataSetChanged()
    }

    fun addData(dat: List<RankingInfo>) {
        data.addAll(dat)
        notifyDataSetChanged()
    }
}
