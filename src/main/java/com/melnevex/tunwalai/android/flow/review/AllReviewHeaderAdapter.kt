/*
 * Drives a single header row in a RecyclerView that shows the total review count and the current
 * sort order. Callers push new values through setReviewCount and setSorting, which store them in
 * fields and rebind position 0. Binding reads those fields, and tapping the sort dropdown reports
 * the sorting currently shown back to the listener.
 */
package com.melnevex.tunwalai.android.flow.review

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.VhAllReviewHeaderBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.utils.NumberUtils

class AllReviewHeaderAdapter(private val mListener: OnSortingClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSortingClickListener {
        fun onClick(sorting: ReviewSorting)
    }

    private var mCount = 0
    private var mSorting: ReviewSorting = ReviewSorting.Latest

    /**
     * The adapter always holds exactly one item, so position 0 is the only position the setters
     * need to refresh.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return ReviewItemViewType.Header.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AllReviewHeaderViewHolder(
            VhAllReviewHeaderBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check skips any holder this adapter did not create.
        if (holder is AllReviewHeaderViewHolder) {
            holder.bind(mCount, mSorting, mListener)
        }
    }

    inner class AllReviewHeaderViewHolder(private val binding: VhAllReviewHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(count: Int, sorting: ReviewSorting, listener: OnSortingClickListener) {
            binding.textViewReviewCount.text = itemView.context.getString(
                R.string.text_review_count_formatted,
                NumberUtils.getNumberFormat(count)
            )

            binding.dropdownSorting.setText(sorting.stringRes)
            // The lambda captures the sorting bound at this moment; setSorting rebinds and
            // replaces the listener, so taps report the value on screen.
            binding.dropdownSorting.setOnClickListener {
                listener.onClick(sorting)
            }

        }
    }

    fun setReviewCount(count: Int) {
        mCount = count
        notifyItemChanged(0)
    }

    fun setSorting(sorting: ReviewSorting) {
        mSorting = sorting
        notifyItemChanged(0)
    }
}
