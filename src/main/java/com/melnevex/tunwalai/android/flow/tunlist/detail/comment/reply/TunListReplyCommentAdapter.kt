/*
 * Shows a paged list of replies to a comment, one row layout per reply. Paging supplies the items
 * through getItem, and diffCallback decides which rows to rebind. The view holder fills each row
 * from a reply: avatar with frame and badge, name, relative date and an HTML message. Tapping the
 * name opens the replier's writer page. Tapping the report icon, which shows only on other users'
 * replies, hands the view and the reply to the OnReplyListener given to the constructor.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail.comment.reply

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
 * The listener is shared by every row, and the adapter keeps no other state.
 */
class TunListReplyCommentAdapter(
    private val listener: OnReplyListener
) : PagingDataAdapter<PagedReplyResponseModel, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The screen that owns the list implements this, and it is called with the tapped icon view
     * and the reply of that row.
     */
    interface OnReplyListener {
        fun onIconMoreClick(view: View, reply: PagedReplyResponseModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewReplyCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TunListReplyCommentViewHolder(binding)
    }

    /**
     * getItem returns null for a position not yet loaded; bind is then skipped, so the row keeps
     * whatever it last showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TunListReplyCommentViewHolder) {
            getItem(position)?.let { holder.bind(it, listener) }
        }
    }

    /**
     * Every row uses the same view type, given as the layout id.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_reply_comment
    }

    private class TunListReplyCommentViewHolder(
        private val binding: ViewReplyCommentBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Sets every view on each call, because holders are recycled between replies; a fresh span
         * and a fresh image getter are made each time.
         */
        fun bind(data: PagedReplyResponseModel, listener: OnReplyListener) {
            with(binding) {
                profileFrame.setImageUrl(data.replierImageUrl)
                profileFrame.setFrameUrl(data.profileAssets?.profileFrameUrl)
                profileFrame.setBadgeUrl(data.profileAssets?.profileBadgeUrl)

                val replierName = data.replierName
                // One color serves the name, the date and the name's clickable span.
                val textColor = ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray900)
                
                // Without LinkMovementMethod, the ClickableSpan on the name gets no taps.
                textViewVhCommentReplyUser.movementMethod = LinkMovementMethod.getInstance()
                textViewVhCommentReplyUser.setTypeface(textViewVhCommentReplyUser.typeface, Typeface.NORMAL)
                textViewVhCommentReplyUser.setTextColor(textColor)
                
                textViewVhCommentReplyDate.setTextColor(textColor)
                textViewVhCommentReplyDate.text = Util.getTimeCoolFormat(itemView.context, data.createdAt.getTime())

                // A null or empty message shows the dash string instead of blank text.
                if (TextUtils.isEmpty(data.message)) {
                    textViewVhCommentReplyMessage.text = root.context.getString(R.string.dash)
                } else {
                    // Two passes on purpose. The first turns escaped markup into plain text, such
                    // as "&lt;b&gt;" into "<b>". The second renders that text as HTML, with images
                    // fetched by GlideImageGetter.
                    val text = HtmlCompat.fromHtml(data.message!!, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                    textViewVhCommentReplyMessage.text = HtmlCompat.fromHtml(
                        text,
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                        GlideImageGetter(textViewVhCommentReplyMessage),
                        null
                    )
                }
                textViewVhCommentReplyMessage.setTextColor(
                    ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextBlackDayNight)
                )

                val spannableString = SpannableString(replierName)
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The writer page is opened with replierMelnevexNumericId, while the report
                        // check below compares replierId.
                        ActivityNavigate.getInstance().onOpenWriterActivity(
                            itemView.context,
                            data.replierMelnevexNumericId.toString()
                        )
                    }

                    // Replaces the link look that a ClickableSpan would otherwise draw: no
                    // underline, and the plain name color instead of the link color.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = textColor
                    }
                }, replierName.indexOf(replierName), replierName.indexOf(replierName) + replierName.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                
                textViewVhCommentReplyUser.text = spannableString

                // The report icon is hidden on the current user's own replies
                imageViewReport.visibility = if (UserStorage.getMelnevexId() == data.replierId.toString()) View.GONE else View.VISIBLE
                // The click passes the icon view itself along with the reply.
                imageViewReport.setOnClickListener { v -> listener.onIconMoreClick(v, data) }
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
