/*
 * Shows a paged list of replies to a comment. PagingDataAdapter fills each row from
 * PagedReplyResponseModel, matched by diffCallback. The view holder draws the replier's avatar,
 * frame and badge, a relative date, an HTML message and a clickable name that opens the writer
 * screen. Taps on the report icon go back to the host through OnReplyListener.
 */
package com.melnevex.tunwalai.android.flow.comment

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.ViewReplyCommentBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.GlideImageGetter
import com.melnevex.tunwalai.android.utils.UserStorage

/**
 * The listener is shared by every row and handed to each bind call, so there is one callback
 * object for the whole list.
 */
class DefaultReplyCommentAdapter constructor(val listener: OnReplyListener) :
    PagingDataAdapter<PagedReplyResponseModel, RecyclerView.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ViewReplyCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DefaultReplyCommentViewHolder(
            binding
        )
    }

    /**
     * getItem returns null for a placeholder that has not loaded yet; such rows are left unbound
     * until their data arrives.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DefaultReplyCommentViewHolder -> {
                getItem(position)?.let { holder.bind(it, listener) }
            }
        }
    }

    /**
     * The layout resource id doubles as the view type; since it is constant, every row uses one
     * holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_reply_comment
    }

    /**
     * The clicked view is passed along with the reply.
     */
    interface OnReplyListener {
        fun onIconMoreClick(view: View, reply: PagedReplyResponseModel)
    }

    class DefaultReplyCommentViewHolder(
        private val binding: ViewReplyCommentBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets every field on each bind, since holders are recycled and a value left unset would
         * keep the previous reply's text, color or visibility.
         */
        fun bind(reply: PagedReplyResponseModel, listener: OnReplyListener) {
            binding.profileFrame.apply {
                setImageUrl(reply.replierImageUrl)
                setFrameUrl(reply.profileAssets?.profileFrameUrl)
                setBadgeUrl(reply.profileAssets?.profileBadgeUrl)
            }
            val userName = reply.replierName
            val greyTextColor = ContextCompat.getColor(
                itemView.context,
                com.melnevex.shared.models.R.color.colorGray900
            )
            // Without LinkMovementMethod the ClickableSpan set below would draw but never receive
            // taps.
            binding.textViewVhCommentReplyUser.movementMethod = LinkMovementMethod.getInstance()
            // Passes the current typeface with NORMAL style, so the font family stays and only the
            // style is reset.
            binding.textViewVhCommentReplyUser.setTypeface(
                binding.textViewVhCommentReplyUser.typeface,
                Typeface.NORMAL
            )
            binding.textViewVhCommentReplyUser.setTextColor(greyTextColor)
            binding.textViewVhCommentReplyDate.setTextColor(greyTextColor)
            // The date is shown relative to now through Util.getTimeCoolFormat, from createdAt
            // turned into a time value by getTime.
            binding.textViewVhCommentReplyDate.text =
                Util.getTimeCoolFormat(itemView.context, reply.createdAt.getTime())
            // TextUtils.isEmpty is true for both null and "", so either case shows the dash string
            // instead of blank text.
            if (TextUtils.isEmpty(reply.message)) {
                binding.textViewVhCommentReplyMessage.text =
                    itemView.context.getString(R.string.dash)
            } else {
                // The message is parsed twice. The first pass unescapes entities into markup text,
                // so "&lt;b&gt;" becomes "<b>". The second pass renders that markup, and
                // GlideImageGetter loads any inline images.
                val text = HtmlCompat.fromHtml(reply.message, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                binding.textViewVhCommentReplyMessage.text = HtmlCompat.fromHtml(
                    text,
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    GlideImageGetter(binding.textViewVhCommentReplyMessage),
                    null
                )
            }
            // The message color is set after the text so it applies to the rendered spans as well.
            binding.textViewVhCommentReplyMessage.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorTextBlackDayNight
                )
            )
            val spannableString = SpannableString(userName)
            // Tapping the name opens the writer screen for the replier's numeric id, converted to
            // a string.
            val cs: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    ActivityNavigate.getInstance().onOpenWriterActivity(
                        itemView.context,
                        reply.replierMelnevexNumericId.toString()
                    )
                }

                // Drops the default link underline and link color so the name keeps the same grey
                // as the date.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = greyTextColor
                }
            }
            // Searching the name for itself gives 0, so the span runs from 0 to the name's length
            // and covers the whole name.
            val start = userName.indexOf(userName)
            spannableString.setSpan(
                cs,
                start,
                start + userName.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.textViewVhCommentReplyUser.text = spannableString
            // Hide the report icon on the current user's own replies
            binding.imageViewReport.visibility =
                if (UserStorage.getMelnevexId() != reply.replierId.toString()) View.VISIBLE else View.GONE
            // Set on each bind so the lambda captures this row's reply, not the one the recycled
            // holder showed before.
            binding.imageViewReport.setOnClickListener {
                listener.onIconMoreClick(
                    it,
                    reply
                )
            }
        }
    }
}

/**
 * Replies are the same row when their ids match; an edit of the message rebinds the row.
 */
private val diffCallback = object : DiffUtil.ItemCallback<PagedReplyResponseModel>() {
    override fun areItemsTheSame(
        oldItem: PagedReplyResponseModel,
        newItem: PagedReplyResponseModel
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: PagedReplyResponseModel,
        newItem: PagedReplyResponseModel
    ): Boolean = oldItem == newItem
}
