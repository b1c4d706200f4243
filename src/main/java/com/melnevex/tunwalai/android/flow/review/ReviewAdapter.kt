/*
 * Shows paged review items in a RecyclerView, all under one view type. Each row is a
 * ReviewViewHolder built with the isShowInReply flag that is fixed at construction. Each row is
 * bound with the current isOwnerStory flag and listener, so row clicks reach the OnReviewListener
 * set on the adapter.
 */
package com.melnevex.tunwalai.android.flow.review

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.databinding.LayoutReviewEbookItemviewBinding

class ReviewAdapter(private var isOwnerStory: Boolean, private val isShowInReply: Boolean = false) :
    PagingDataAdapter<ReviewInfoDisplayedModel, RecyclerView.ViewHolder>(DIFF_CALLBACK_REVIEW_EBOOK) {

    private var listener: OnReviewListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutReviewEbookItemviewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ReviewViewHolder(binding, isShowInReply)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem can return null while a paging placeholder is shown, and that null goes to bind
        // unchanged. The listener is read at bind time, so rows bound before setReviewListener
        // keep the earlier value until they are rebound.
        if (holder is ReviewViewHolder) holder.bind(getItem(position), isOwnerStory, listener)
    }

    override fun getItemViewType(position: Int): Int {
        return ReviewItemViewType.ReviewItem.type
    }

    fun setReviewListener(listener: OnReviewListener) {
        this.listener = listener
    }

    fun setOwnnerStory(isOwnerStory: Boolean) {
        this.isOwnerStory = isOwnerStory
        // Rebinds every row, because the owner flag is only applied in onBindViewHolder.
        notifyDataSetChanged()
    }

    interface OnReviewListener {

        fun onUserClick(model: ReviewInfoDisplayedModel)

        fun onLikeClick(model: ReviewInfoDisplayedModel, isLiked: Boolean)

        fun onIconMoreClick(model: ReviewInfoDisplayedModel)

        fun onReplyClick(model: ReviewInfoDisplayedModel)

        fun onToggleContentHeight(position: Int, model: ReviewInfoDisplayedModel)

    }
}
