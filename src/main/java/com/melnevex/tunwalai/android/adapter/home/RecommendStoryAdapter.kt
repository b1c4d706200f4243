/*
 * Shows up to ten recommended stories. Each row gets its model plus the optional add-to-library
 * callback, which it can invoke with that model. submitList swaps the whole backing list and
 * rebinds every row.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.RecommendationModel
import com.melnevex.tunwalai.android.databinding.VhRecommendHomeBinding

import kotlin.math.min

class RecommendStoryAdapter(private val novelAddToLibCallback: ((RecommendationModel) -> Unit)?)
    : RecyclerView.Adapter<RecommendStoryItemViewHolder>() {

    private var mData: MutableList<RecommendationModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendStoryItemViewHolder {
        val binding = VhRecommendHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecommendStoryItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecommendStoryItemViewHolder, position: Int) {
        holder.setInfo(mData[position], novelAddToLibCallback)
    }

    override fun getItemCount(): Int {
        // More than ten recommendations are kept in mData but never shown.
        return min(mData.size, 10)
    }

    /**
     * Replaces the whole data set and refreshes the list.
     */
    fun submitList(data: List<RecommendationModel>) {
        // mData keeps its own copy of the elements, so later changes to the caller's list are not
        // seen here.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

}
