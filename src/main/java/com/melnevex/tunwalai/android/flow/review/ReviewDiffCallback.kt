package com.melnevex.tunwalai.android.flow.review

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel

/**
 * Reviews are the same row when their ids match; any other change rebinds the row.
 */
val DIFF_CALLBACK_REVIEW_EBOOK = object : DiffUtil.ItemCallback<ReviewInfoDisplayedModel>() {
    override fun areItemsTheSame(
        oldItem: ReviewInfoDisplayedModel,
        newItem: ReviewInfoDisplayedModel
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: ReviewInfoDisplayedModel,
        newItem: ReviewInfoDisplayedModel
    ): Boolean = oldItem == newItem
}
