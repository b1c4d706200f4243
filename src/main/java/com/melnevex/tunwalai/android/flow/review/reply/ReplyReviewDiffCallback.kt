package com.melnevex.tunwalai.android.flow.review.reply

import androidx.recyclerview.widget.DiffUtil
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel

/**
 * Replies are the same row when their ids match; any other change rebinds the row.
 */
val REPLY_REVIEW_DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReplyReviewInfoModel>() {
    override fun areItemsTheSame(
        oldItem: ReplyReviewInfoModel,
        newItem: ReplyReviewInfoModel
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: ReplyReviewInfoModel,
        newItem: ReplyReviewInfoModel
    ): Boolean = oldItem == newItem
}
