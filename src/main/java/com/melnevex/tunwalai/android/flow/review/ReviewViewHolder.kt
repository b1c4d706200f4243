/*
 * Renders one review row in a RecyclerView: reviewer name and avatar, rating, description with an
 * edited label, relative update time, spoiler toggle, and like and reply counts. bind reads a
 * ReviewInfoDisplayedModel and sends every tap to ReviewAdapter.OnReviewListener. The holder never
 * changes the model itself, so new like or spoiler state only appears after a later bind.
 * isShowInReply is fixed at construction and hides the reply button when the row is shown inside a
 * reply view.
 */
package com.melnevex.tunwalai.android.flow.review

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.LayoutReviewEbookItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableEnd

class ReviewViewHolder(private val binding: LayoutReviewEbookItemviewBinding, private val isShowInReply: Boolean) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        reviewItem: ReviewInfoDisplayedModel?,
        isReplyShown: Boolean,
        onReviewListener: ReviewAdapter.OnReviewListener?
    ) {
        // A null item returns at once and leaves the recycled row with its previous content and
        // click listeners.
        if (reviewItem == null) return
        // Deleted members get a placeholder name in gray italic; the else branch resets typeface
        // and color because a recycled view may still carry that styling.
        if (reviewItem.isMemberDeleted) {
            binding.textViewReviewersName.text =
                itemView.context.getString(R.string.message_remove_account_username)
            binding.textViewReviewersName.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorGray600
                )
            )
            binding.textViewReviewersName.setTypeface(
                binding.textViewReviewersName.typeface,
                Typeface.ITALIC
            )
        } else {
            binding.textViewReviewersName.text = reviewItem.name
            binding.textViewReviewersName.setTypeface(Typeface.create(binding.textViewReviewersName.typeface, Typeface.NORMAL))
            binding.textViewReviewersName.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorGray900
                )
            )
        }

        // Profile
        bindImageProfile(reviewItem)

        // The review counts as the user's own only when its stringified memberId equals
        // UserStorage.memberIdOrNull.
        val isCurrentUserReview: Boolean =
            reviewItem.memberId.toString() == UserStorage.memberIdOrNull

        // Outside reply views, the reply button shows when replies are already expanded, when the
        // review is the user's own, or when it has at least one reply; a null replyCount counts as
        // zero. Example: not own, replyCount 0 and isReplyShown false give GONE.
        binding.textViewReplyCount.visibility = if (!isShowInReply && (isReplyShown || isCurrentUserReview || (reviewItem.replyCount ?: 0) > 0)) View.VISIBLE else View.GONE
        binding.ratingBar.rating = reviewItem.rating

        // Always shows one decimal, so a rating of 4 appears as 4.0; String.format uses the
        // default locale, which can change the decimal separator.
        binding.textViewRating.text = String.format("%.1f", reviewItem.rating)
        val builder: SpannableStringBuilder = SpannableStringBuilder().apply {
            append(reviewItem.description)
            // The edited label is added only when the createdAt and updatedAt strings differ. The
            // span starts after the space, so only the label turns gray.
            if (reviewItem.createdAt != reviewItem.updatedAt) {
                append(" ")
                val start = length
                append(itemView.context.getString(R.string.text_review_editted))
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            itemView.context,
                            com.melnevex.shared.models.R.color.colorTextGray
                        )
                    ), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        binding.textViewDescription.text = builder

        // An updatedAt that fails to parse falls back to 0 before formatting.
        binding.textViewLastUpdate.text = Util.getTimeCoolFormat(
            itemView.context,
            DateUtils.parseToDate(reviewItem.updatedAt)?.getTime() ?: 0L
        )
        // The spoiler bar needs both isSpoil and non-blank text, while the toggle label below
        // depends only on isSpoil and isShowSpoilContent.
        binding.groupSpoil.visibility = if (reviewItem.isSpoil && reviewItem.description.isNotBlank()) View.VISIBLE else View.GONE
        if (reviewItem.isSpoil) {
            if (reviewItem.isShowSpoilContent) {
                binding.textViewToggleSpoil.text = itemView.context.getString(R.string.text_hide)
                binding.textViewToggleSpoil.drawableEnd(R.drawable.ic_arrow_up)
            } else {
                binding.textViewToggleSpoil.text = itemView.context.getString(R.string.text_show)
                binding.textViewToggleSpoil.drawableEnd(R.drawable.ic_arrow_down)
            }
        }
        // Only an unrevealed spoiler hides the text. A blank spoiler with isShowSpoilContent false
        // therefore hides both the bar and the description.
        binding.textViewDescription.visibility =
            if (reviewItem.isSpoil && !reviewItem.isShowSpoilContent) View.GONE else View.VISIBLE

        // Passes the holder's position at tap time, not at bind time, together with the bound
        // item.
        binding.backgroundSpoiled.setOnClickListener {
            onReviewListener?.onToggleContentHeight(
                absoluteAdapterPosition,
                reviewItem
            )
        }
        binding.textViewLikeCount.isChecked = reviewItem.isLiked
        // A null likeCount is shown as zero.
        binding.textViewLikeCount.text = Util.getCoolFormat(reviewItem.likeCount ?: 0)

        binding.textViewLikeCount.setOnClickListener {
            // Sends the inverse of the bound isLiked as the wanted new state.
            onReviewListener?.onLikeClick(reviewItem, !reviewItem.isLiked)
        }
        val replyCount: Int = reviewItem.replyCount ?: 0
        // With no replies the count part is an empty string; otherwise it is the formatted count
        // in parentheses.
        binding.textViewReplyCount.text = itemView.context.getString(
            R.string.text_reply_formatted,
            if (replyCount == 0) "" else "(${NumberUtils.getNumberFormat(replyCount)})"
        )
        binding.textViewReplyCount.setOnClickListener { onReviewListener?.onReplyClick(reviewItem) }
        binding.iconMore.setOnClickListener {
            onReviewListener?.onIconMoreClick(
                reviewItem
            )
        }
        // Name and avatar share one listener, so both report the same user tap.
        val onUserClick: View.OnClickListener = View.OnClickListener {
            onReviewListener?.onUserClick(
                reviewItem
            )
        }
        binding.textViewReviewersName.setOnClickListener(onUserClick)
        binding.profileView.setOnClickListener(onUserClick)
    }

    /**
     * Deleted members get image, frame and badge cleared and the view disabled; otherwise the
     * three URLs come from the model.
     */
    private fun bindImageProfile(reviewItem: ReviewInfoDisplayedModel) {
        binding.profileView.apply {
            when {
                reviewItem.isMemberDeleted -> {
                    setImageUrl(null)
                    setFrameUrl(null)
                    setBadgeUrl(null)
                    setDisable()
                }
                else -> {
                    setImageUrl(reviewItem.imageUrl)
                    setFrameUrl(reviewItem.profileFrameUrl)
                    setBadgeUrl(reviewItem.profileBadgeUrl)
                }
            }
        }
    }
}
