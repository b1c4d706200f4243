/*
 * Shows the current user's own review as a RecyclerView list with exactly one row. The caller
 * passes a ReviewInfoDisplayedModel to submitData, which stores it and refreshes position 0. The
 * view holder then fills the included review layout from that model: author name and avatar,
 * rating, description with an edited marker, spoiler toggle, like and reply counts. Every tap is
 * forwarded to the optional OnReviewListener, and the adapter changes no state itself.
 */
package com.melnevex.tunwalai.android.flow.review

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R.color
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.VhMyReviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.drawableEnd

class MyReviewAdapter(
    private val isPurchased: Boolean,
    private val mListener: ReviewAdapter.OnReviewListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until submitData runs, so any bind before that leaves the inflated layout
     * untouched.
     */
    private var mReviewInfo: ReviewInfoDisplayedModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            VhMyReviewBinding.inflate(parent.context.getInflater(), parent, false)
        return MyReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MyReviewViewHolder -> holder.bind(mReviewInfo, isPurchased, mListener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The adapter only ever produces this one view type.
        return ReviewItemViewType.MyReview.type
    }

    /**
     * Binds one review into the holder's layout, and its bindImageProfile helper picks the avatar
     * state.
     */
    inner class MyReviewViewHolder(private val binding: VhMyReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets every view from the model in both branches because the same holder is rebound after
         * each submitData. If data is null, it returns before touching any view.
         */
        fun bind(
            data: ReviewInfoDisplayedModel?,
            isPurchased: Boolean,
            listener: ReviewAdapter.OnReviewListener?
        ) {
            data ?: return

            binding.includedReview.apply {
                if (data.isMemberDeleted) {
                    textViewReviewersName.text = itemView.context.getString(R.string.message_remove_account_username)
                    textViewReviewersName.setTextColor(ContextCompat.getColor(itemView.context, color.colorGray600))
                    textViewReviewersName.setTypeface(textViewReviewersName.typeface, Typeface.ITALIC)
                } else {
                    textViewReviewersName.text = data.name
                    // Typeface.create with NORMAL is what removes the italic style applied in the
                    // deleted-member branch. Passing the current typeface with a NORMAL style
                    // would keep it italic.
                    textViewReviewersName.setTypeface(Typeface.create(textViewReviewersName.typeface, Typeface.NORMAL))
                    textViewReviewersName.setTextColor(ContextCompat.getColor(itemView.context, color.colorGray900))
                }
                bindImageProfile(data)
                // For example, when the user has not purchased and replyCount is null, the count
                // counts as 0, so the reply view is hidden.
                textViewReplyCount.isVisible = isPurchased || (data.replyCount ?: 0) > 0

                ratingBar.rating = data.rating
                // A rating of 4 is shown as "4.0".
                textViewRating.text = String.format("%.1f", data.rating)

                textViewDescription.text = SpannableStringBuilder().apply {
                    append(data.description)
                    // Example: with description "Nice" and differing timestamps, the builder holds
                    // "Nice " and startIndex is 5. The grey span then covers only the appended
                    // edited label, from index 5 to the end.
                    if (data.createdAt != data.updatedAt) {
                        append(" ")
                        val colorEdited = ContextCompat.getColor(itemView.context, color.colorTextGray)
                        val colorSpan = ForegroundColorSpan(colorEdited)
                        val startIndex = length
                        append(itemView.context.getString(R.string.text_review_editted))
                        setSpan(colorSpan, startIndex, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }

                // If the date cannot be parsed, 0L is passed as the time.
                textViewLastUpdate.text = Util.getTimeCoolFormat(itemView.context, DateUtils.parseToDate(data.updatedAt)?.getTime() ?: 0L)

                groupSpoil.isGone = data.isSpoil == false

                if (data.isSpoil) {
                    if (data.isShowSpoilContent) {
                        textViewToggleSpoil.text = "ซ่อน"
                        textViewToggleSpoil.drawableEnd(R.drawable.ic_arrow_up)
                    } else {
                        textViewToggleSpoil.text = "แสดง"
                        textViewToggleSpoil.drawableEnd(R.drawable.ic_arrow_down)
                    }
                }
                textViewDescription.isGone = data.isSpoil && !data.isShowSpoilContent

                backgroundSpoiled.setOnClickListener {
                    // The position is read when the click happens, not when the row is bound.
                    listener?.onToggleContentHeight(absoluteAdapterPosition, data)
                }

                textViewLikeCount.isChecked = data.isLiked
                textViewLikeCount.text = Util.getCoolFormat(data.likeCount ?: 0)
                textViewLikeCount.setOnClickListener {
                    // The listener receives the requested new like state. The checked state shown
                    // here only changes when new data is bound.
                    listener?.onLikeClick(data, !data.isLiked)
                }

                // A count of 0 fills the format argument with an empty string, while any other
                // count fills it with a formatted number in parentheses.
                val replyCount = data.replyCount ?: 0
                textViewReplyCount.text = itemView.context.getString(
                    R.string.text_reply_formatted,
                    if (replyCount == 0) "" else "(${NumberUtils.getNumberFormat(replyCount)})"
                )
                textViewReplyCount.setOnClickListener {
                    listener?.onReplyClick(data)
                }

                iconMore.setOnClickListener {
                    listener?.onIconMoreClick(data)
                }

                // One lambda serves both the avatar and the name, so both send the same user
                // click.
                val clickOnUserCallback: (view: View) -> Unit = {
                    listener?.onUserClick(data)
                }

                profileView.setOnClickListener(clickOnUserCallback)
                textViewReviewersName.setOnClickListener(clickOnUserCallback)
            }
        }

        /**
         * A deleted member's avatar is cleared and disabled, and the frame and badge are not set
         * in that case.
         */
        private fun bindImageProfile(data: ReviewInfoDisplayedModel) {
            val imageView = binding.includedReview.profileView
            if (data.isMemberDeleted) {
                imageView.setImageUrl(null)
                imageView.setDisable()
            } else {
                imageView.setImageUrl(data.imageUrl)
                imageView.setFrameUrl(data.profileFrameUrl)
                imageView.setBadgeUrl(data.profileBadgeUrl)
            }
        }
    }

    fun submitData(reviewInfo: ReviewInfoDisplayedModel) {
        mReviewInfo = reviewInfo
        // Position 0 is the only row, because getItemCount always returns 1.
        notifyItemChanged(0)
    }

    override fun getItemCount(): Int = 1
}
