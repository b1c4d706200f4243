/*
 * Renders a paged list of review replies, using one row layout for every item. The paging adapter
 * supplies each reply model, which can be null while a page is still loading, and onBindViewHolder
 * passes it with the listener to the view holder. The holder fills in the replier name, the
 * message, a relative time and the profile view. When the author's account has been removed, the
 * row shows a placeholder name in gray italics and a cleared, disabled profile view. Taps on the
 * more icon, the avatar or the name send the bound model back through the listener.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.R as commonR
import com.melnevex.shared.models.review.database.ReplyReviewInfoModel
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.VhReplyReviewItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getInflater
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.utils.Util

class ReplyReviewAdapter(val listener: OnReplyReviewListener) :
    PagingDataAdapter<ReplyReviewInfoModel, RecyclerView.ViewHolder>(REPLY_REVIEW_DIFF_CALLBACK) {
    interface OnReplyReviewListener {
        fun onIconMoreClick(model: ReplyReviewInfoModel)
        fun onUserClick(model: ReplyReviewInfoModel)
    }

    /**
     * Every row returns the same layout id, so there is only one view type and onCreateViewHolder
     * ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.vh_reply_review_item

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ReplyReviewViewHolder(
            VhReplyReviewItemBinding.inflate(parent.context.getInflater(), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReplyReviewViewHolder) {
            // getItem returns null for a placeholder, and bind then returns without touching the
            // row.
            holder.bind(getItem(position), listener)
        }
    }

    inner class ReplyReviewViewHolder(val binding: VhReplyReviewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured at construction, before bind recolors the name, so a recycled holder that last
         * showed a deleted member can get its original color state list back.
         */
        private val defaultNameColors = binding.textViewName.textColors

        fun bind(model: ReplyReviewInfoModel?, listener: OnReplyReviewListener?) {
            if (model == null) return

            if (model.isMemberDeleted) {
                binding.textViewName.text = itemView.context.getString(R.string.message_remove_account_username)
                binding.textViewName.setTextColor(ContextCompat.getColor(itemView.context, commonR.color.colorGray600))
                binding.textViewName.setTypeface(binding.textViewName.typeface, Typeface.ITALIC)
            } else {
                binding.textViewName.text = model.replierName
                binding.textViewName.setTextColor(defaultNameColors)
                // Creating the typeface with NORMAL clears any italic left on this view by a
                // deleted-member row it showed earlier.
                binding.textViewName.setTypeface(Typeface.create(binding.textViewName.typeface, Typeface.NORMAL))
            }

            binding.textViewDescription.text = SpannableStringBuilder().apply {
                append(model.message)
                // The edited label is added only when the two timestamps differ. For the message
                // "Nice", appending the space makes the length 5, so the span runs from 5 to the
                // end and colors only the label.
                if (model.createdAt != model.updatedAt) {
                    append(" ")
                    val editText = ForegroundColorSpan(ContextCompat.getColor(itemView.context, commonR.color.colorTextGray))
                    val start = this.length
                    append(itemView.context.getString(R.string.text_review_editted))
                    this.setSpan(editText, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            binding.textViewLastUpdate.text =
                Util.getTimeCoolFormat(
                    itemView.context,
                    DateTimeUtils.getDateTime(model.updatedAt)?.getTime() ?: 0L
                )
            if (model.isMemberDeleted) {
                // The image, frame and badge URLs are all cleared so a recycled holder shows none
                // of the previous user's assets.
                binding.profileView.setImageUrl(null)
                binding.profileView.setFrameUrl(null)
                binding.profileView.setBadgeUrl(null)
                binding.profileView.setDisable()
            } else {
                binding.profileView.setImageUrl(model.replierImageUrl)
                binding.profileView.setFrameUrl(model.profileAssets?.profileFrameUrl)
                binding.profileView.setBadgeUrl(model.profileAssets?.profileBadgeUrl)
            }
            // The listeners are set again on every bind so each closure holds the model at this
            // position, not one from an earlier bind.
            binding.iconMore.setOnClickListener { listener?.onIconMoreClick(model) }
            binding.profileView.setOnClickListener { listener?.onUserClick(model) }
            binding.textViewName.setOnClickListener { listener?.onUserClick(model) }
        }
    }
}
