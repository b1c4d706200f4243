/*
 * Shows one list's comments in a paged RecyclerView, with a header row for the total count above
 * one row per comment. getItemViewType turns each CommentDisplayModel into a layout id.
 * onCreateViewHolder inflates the binding for that id, and onBindViewHolder casts the item to the
 * subtype that holder expects. Reply and "more" taps go to the OnCommentListener given to the
 * constructor, while a tap on the commenter name navigates directly through ActivityNavigate.
 * diffCallback tells PagingDataAdapter which rows are the same entry and which have changed.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment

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
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.tunlist.CommentDisplayModel
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.databinding.VhCommentBinding
import com.melnevex.tunwalai.android.databinding.VhCommentHeaderBinding
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.GlideImageGetter
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage

class TunListCommentAdapter(private val listener: OnCommentListener) :
    PagingDataAdapter<CommentDisplayModel, RecyclerView.ViewHolder>(diffCallback) {

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Layout resource ids double as view type values, so the id from getItemViewType picks
            // the binding here; every other type gets a comment row.
            R.layout.vh_comment_header -> HeaderViewHolder(
                VhCommentHeaderBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )

            else -> TunListCommentViewHolder(
                VhCommentBinding.inflate(
                    inflater,
                    parent,
                    false,
                ),
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and the holder is then
        // left unbound.
        val item = getItem(position) ?: return
        // The casts below assume every non-header item is an Item, because getItemViewType gives
        // the comment layout to all other items; any other subtype would throw ClassCastException.
        when (holder) {
            is TunListCommentViewHolder -> holder.bind(
                (item as CommentDisplayModel.Item).data,
                listener
            )
            is HeaderViewHolder -> holder.bind(
                (item as CommentDisplayModel.Header).size
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CommentDisplayModel.Header -> R.layout.vh_comment_header
            else -> R.layout.vh_comment
        }
    }

    inner class HeaderViewHolder(private val binding: VhCommentHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(size: Int) {
            // The total is formatted by NumberUtils before it fills the text_comment_count string.
            binding.textViewHeader.text =
                itemView.context.getString(
                    R.string.text_comment_count,
                    NumberUtils.getNumberFormat(size)
                )
        }
    }

    class TunListCommentViewHolder(private val binding: VhCommentBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled across comments, so each call sets text, color, visibility and
         * click listeners again rather than relying on earlier state.
         */
        fun bind(
            data: PagedCommentResponseModel,
            listener: OnCommentListener
        ) {
            val colorNameId = com.melnevex.shared.models.R.color.colorGray900
            val colorName = ContextCompat.getColor(itemView.context, colorNameId)

            val textBy = itemView.context.getString(R.string.by)

            //create spannable for highlight commenter name
            val commenterName =
                "$textBy ${data.commenterName}"

            // Without LinkMovementMethod the ClickableSpan below would not receive taps.
            binding.textViewVhCommentUser.movementMethod = LinkMovementMethod.getInstance()
            binding.textViewVhCommentUser.setTypeface(binding.textViewVhCommentUser.typeface, Typeface.NORMAL)
            binding.textViewVhCommentUser.setTextColor(colorName)
            binding.textViewVhCommentDate.setTextColor(colorName)
            val spanString = SpannableString(commenterName)
            // A tap opens the writer screen for the commenter's numeric id as text;
            // updateDrawState removes the underline and keeps the gray color, so the name is not
            // drawn as a default link.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    ActivityNavigate.getInstance().onOpenWriterActivity(
                        itemView.context,
                        data.commenterMelnevexNumericId.toString()
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = colorName
                }
            }
            // A string's index within itself is 0, so the span covers the whole "by name" text,
            // prefix included.
            val boldSpanIndex = commenterName.indexOf(commenterName)
            spanString.setSpan(
                clickableSpan,
                boldSpanIndex,
                boldSpanIndex + commenterName.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
            binding.textViewVhCommentUser.text = spanString
            binding.textViewVhCommentDate.text =
                Util.getTimeCoolFormat(itemView.context, data.createdAt.getTime())
            binding.profileFrame.apply {
                setImageUrl(data.commenterImageUrl)
                setFrameUrl(data.profileAssets?.profileFrameUrl)
                setBadgeUrl(data.profileAssets?.profileBadgeUrl)
            }
            // TextUtils.isEmpty is true for both null and "", and either case shows the dash
            // string.
            if (TextUtils.isEmpty(data.message)) {
                binding.textViewVhCommentMessage.text =
                    itemView.context.getString(R.string.dash)
            } else {
                // The first pass decodes escaped markup into HTML text, so "&lt;b&gt;" becomes
                // "<b>". The second pass renders it, and GlideImageGetter loads the images.
                val html =
                    HtmlCompat.fromHtml(data.message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        .toString()

                binding.textViewVhCommentMessage.text =
                    HtmlCompat.fromHtml(
                        html, HtmlCompat.FROM_HTML_MODE_LEGACY, GlideImageGetter(
                            binding.textViewVhCommentMessage
                        ), null
                    )
            }

            // The message color is set on every bind because the HTML rendering above does not
            // reset it.
            binding.textViewVhCommentMessage.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorTextBlackDayNight
                )
            )

            binding.textViewVhCommentFromChapter.gone()
            binding.replyView.setOnClickListener {
                listener.onReplyClick(data)
            }
            // Zero replies leaves the label blank; any other count goes through NumberUtils
            // formatting.
            binding.replyView.text =
                if (data.replyCount == 0) ""
                else NumberUtils.getNumberFormat(data.replyCount)

            // The report icon is hidden on the signed-in user's own comments; the ids are compared
            // as strings.
            binding.imageViewReport.isVisible =
                UserStorage.getMelnevexId() != data.commenterMelnevexNumericId.toString()

            binding.imageViewReport.setOnClickListener {
                listener.onIconMoreClick(it, data)
            }
        }
    }

    interface OnCommentListener {
        fun onReplyClick(commentItem: PagedCommentResponseModel)
        fun onIconMoreClick(imageView: View, commentItem: PagedCommentResponseModel)
    }
}

/**
 * Rows are matched by identity first and then by content, so PagingDataAdapter can animate changes
 * instead of redrawing the list.
 */
private val diffCallback = object : DiffUtil.ItemCallback<CommentDisplayModel>() {
    override fun areItemsTheSame(
        oldItem: CommentDisplayModel,
        newItem: CommentDisplayModel,
    ): Boolean {
        // Any two headers count as the same row, so a new total rebinds the header in place;
        // comment rows match on data.id.
        return (oldItem is CommentDisplayModel.Header && newItem is CommentDisplayModel.Header) ||
                (oldItem is CommentDisplayModel.Item && newItem is CommentDisplayModel.Item &&
                        oldItem.data.id == newItem.data.id)
    }

    override fun areContentsTheSame(
        oldItem: CommentDisplayModel,
        newItem: CommentDisplayModel,
    ): Boolean {
        // Equal identity but unequal content makes DiffUtil rebind that row.
        return oldItem == newItem
    }
}
