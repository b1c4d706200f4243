/*
 * Lists one row per rating stat, diffing rows by id through ListAdapter, and shares a single total
 * with every row so each bar can be drawn as a share of it. The total is kept apart from the list,
 * and RatingReviewViewHolder calls setTotal before submitList.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.RatingsStatDesc
import com.melnevex.tunwalai.android.databinding.LayoutRatingsItemBinding

class RatingsItemAdapter :
    ListAdapter<RatingsStatDesc, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RatingsStatDesc>() {
            override fun areItemsTheSame(
                oldItem: RatingsStatDesc,
                newItem: RatingsStatDesc
            ): Boolean {
                // Rows keep their identity by id, so a new value for the same id is reported as a
                // change to that row rather than a removal plus an insertion.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: RatingsStatDesc,
                newItem: RatingsStatDesc
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    var mTotal = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutRatingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RatingsItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RatingsItemViewHolder).bind(getItem(position), mTotal)
    }


    /**
     * Every visible row is rebound because each bar depends on mTotal, which the diff callback
     * never compares, so a new total alone would not refresh any row.
     */
    fun setTotal(total: Int) {
        mTotal = total
        notifyDataSetChanged()
    }
}
