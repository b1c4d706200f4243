/*
 * Renders the ratings and reviews block by switching between a summary layout and an empty layout.
 * The holder owns two nested lists, per-star rows and tag rows, which are set up once in init and
 * refilled on each bind. A null model or a total of zero shows the empty layout; otherwise the
 * average, the count and both lists are filled.
 */
package com.melnevex.tunwalai.android.flow.story_detail.view_holder

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.tunwalai.android.databinding.LayoutRatingReviewBinding
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.flow.story_detail.adapter.RatingsItemAdapter
import com.melnevex.tunwalai.android.flow.story_detail.adapter.TagsItemAdapter
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.Util

class RatingReviewViewHolder(val binding: LayoutRatingReviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val mAdapter = RatingsItemAdapter()
    val mTagAdapter = TagsItemAdapter()

    init {

        binding.recyclerviewRatings.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerviewRatings.adapter = mAdapter
        // Nested scrolling is off so the inner lists do not scroll by themselves inside the outer
        // story list.
        binding.recyclerviewRatings.isNestedScrollingEnabled = false

        binding.recyclerViewTags.layoutManager = LinearLayoutManager(itemView.context)
        binding.recyclerViewTags.adapter = mTagAdapter
        binding.recyclerViewTags.isNestedScrollingEnabled = false


    }

    fun bind(
        model: RatingStatsModel?,
        total: Int,
        showNewReview: Boolean,
        listener: OnStoryDetailAdapterListener?
    ) {

        model?.let {

            if (total == 0) {
                binding.clHaveReview.gone()
                binding.layoutEmptyReview.root.visible()

                // In the empty layout the write-review button shows only when showNewReview is
                // true.
                binding.layoutEmptyReview.buttonNewReview.visibility =
                    if (showNewReview) View.VISIBLE else View.GONE

            } else {
                binding.clHaveReview.visible()
                binding.layoutEmptyReview.root.gone()

                // Rounds to one decimal place in the default locale, so 3.46 shows as 3.5.
                binding.textViewRatingCount.text = String.format("%.1f", it.rating)
                binding.textReviewTotal.text = "(" + Util.getCoolFormat(total) + ")"
                binding.ratingCount.rating = it.getRatingDisplayed()


                // The total goes in before the rows so that each bar divides by the current count.
                mAdapter.setTotal(total)
                mAdapter.submitList(model.ratings)
                mTagAdapter.submitList(model.tags)
            }

        } ?: kotlin.run {
            binding.clHaveReview.gone()
            binding.layoutEmptyReview.root.visible()
        }


        // Listeners are reattached on every bind, in both layouts, so a recycled holder reports to
        // the listener it was last bound with.
        binding.reviewSeeMore.setOnClickListener {
            listener?.onSeeAllReviewClick()
        }

        binding.layoutEmptyReview.buttonNewReview.setOnClickListener {
            listener?.onWriteNewReviewClick()
        }
    }
}
