/*
 * Shows reply comments in a RecyclerView, one view_reply_comment row per ReplyCommentModel. The
 * adapter passes each model and its current listener to ReplyCommentViewHolder.bind, which fills
 * the profile frame, name, relative date, message and report icon. setByDate makes the name a
 * clickable span that opens the writer screen. setMessage renders the message as HTML, with inline
 * images loaded through GlideImageGetter.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ReplyCommentModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.GlideImageGetter
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.view.ProfileFrameView
import java.util.ArrayList

/**
 * A null list counts as empty: getItemCount returns 0, so no row is ever bound.
 */
class ReplyCommentAdapter(val mArrayList: ArrayList<ReplyCommentModel>?)
    : RecyclerView.Adapter<ReplyCommentAdapter.ReplyCommentViewHolder>() {

    /**
     * Receives taps on a row's report icon, with the tapped view and the reply shown in that row.
     */
    interface ReplyCommentListener {
        fun onIconMoreClick(view: View, replyComment: ReplyCommentModel)
    }

    private var mListener: ReplyCommentListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyCommentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_reply_comment, parent, false)
        return ReplyCommentViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReplyCommentViewHolder, position: Int) {
        mArrayList?.get(position)?.let { holder.bind(it, mListener) }
    }

    override fun getItemCount() = mArrayList?.size ?: 0

    /**
     * Each row captures the listener when it binds, so rows bound before this call keep the old
     * (possibly null) listener until they are rebound.
     */
    fun setOnReplyCommentListener(listener: ReplyCommentListener) {
        mListener = listener
    }

    class ReplyCommentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Each lookup uses !!, so a row layout missing any of these ids throws when the holder is
         * created.
         */
        private val userTextView: TextView = view.findViewById(R.id.text_view_vh_comment_reply_user)!!
        private val updateDateTextView: TextView = view.findViewById(R.id.text_view_vh_comment_reply_date)!!
        private val replyMessageTextView: TextView = view.findViewById(R.id.text_view_vh_comment_reply_message)!!
        private val profileFrame: ProfileFrameView = view.findViewById(R.id.profileFrame)!!
        private val imageViewReport: ImageView = view.findViewById(R.id.image_view_report)!!

        fun bind(replyComment: ReplyCommentModel, listener: ReplyCommentListener?) {
            replyComment.apply {
                commenter.also { commenter ->

                    profileFrame?.apply {
                        // Deleted members get a null image and setDisable; other members get their
                        // image, frame and badge URLs, with missing ones passed as empty strings.
                        if (!commenter.isMemberDeleted) {
                            setImageUrl(commenter.imageUrl.orEmpty())
                            setFrameUrl(commenter.profileAssets?.profileFrameUrl.orEmpty())
                            setBadgeUrl(commenter.profileAssets?.profileBadgeUrl.orEmpty())
                        } else {
                            setImageUrl(null)
                            setDisable()
                        }
                    }

                    // A deleted member's display name never shows; a fixed string resource
                    // replaces it.
                    val name = if (commenter.isMemberDeleted)
                            itemView.context.getString(R.string.message_remove_account_username)
                        else
                            commenter.displayName

                    // A missing numeric id is passed as -1, so tapping that name opens the writer
                    // screen with id "-1".
                    setByDate(userTextView, updateDateTextView, name, datetime, isMockContent, commenter.melnevexNumericId ?: -1,  commenter.isMemberDeleted)
                    setMessage(replyMessageTextView, message
                            ?: "-", isMockContent)

                    // The report icon is hidden only when the stored user id equals the
                    // commenter's numeric id as text, e.g. stored "42" and id 42 give GONE.
                    imageViewReport.visibility = if (UserStorage.melnevexId != this.commenter?.melnevexNumericId?.toString()) View.VISIBLE else View.GONE
                    imageViewReport.setOnClickListener {
                        listener?.onIconMoreClick(it, this)
                    }
                }
            }
        }

        /**
         * Because the text is decoded twice, an escaped "&lt;b&gt;hi&lt;/b&gt;" first becomes
         * "<b>hi</b>" and then renders as a bold "hi"; a null message renders as empty text.
         */
        fun setMessage(messageTextView: TextView?, message: String?, isMockContent: Boolean) {
            if (messageTextView != null) {
                // The message arrives HTML-escaped: decode it first, then render the HTML with inline images
                messageTextView.text = HtmlCompat.fromHtml(
                        HtmlCompat.fromHtml(
                                message
                                        ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY
                        ).toString(),
                        HtmlCompat.FROM_HTML_MODE_LEGACY,
                        GlideImageGetter(messageTextView),
                        null
                )
                messageTextView.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextBlackDayNight))
            }
        }

        fun setByDate(
            userTextView: TextView?,
            dateTextView: TextView?,
            name: String?,
            dateTime: String,
            isMockContent: Boolean,
            melnevexId: Int,
            isMemberDeleted: Boolean
        ) {
            // Nothing is set unless both views are present; a null name shows as "-".
            if (userTextView == null) return
            if (dateTextView == null) return
            val nickname = name ?: "-"

            var time = ""
            // If formatting throws, the error is dropped and the date view gets empty text.
            try {
                time = DateUtils.formatDurationDisplay(itemView.context, dateTime)
            } catch (e: Exception) {}
            // Mock content and deleted members both use gray600, and only live content from an
            // existing member uses gray900; the name, date and span share this colour.
            val textColor: Int
            if (isMockContent) {
                textColor = ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600)

            } else {
                textColor = if (!isMemberDeleted) {
                    ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray900)
                } else {
                    ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600)
                }
            }
            dateTextView.setTextColor(textColor)
            userTextView.setTextColor(textColor)
            // Only existing members get LinkMovementMethod, which lets the span receive taps;
            // deleted names are drawn in italic.
            if (!isMemberDeleted) {
                userTextView.movementMethod = LinkMovementMethod.getInstance()
                userTextView.setTypeface(Typeface.create(userTextView.typeface, Typeface.NORMAL))
            }
            else {
                userTextView.setTypeface(userTextView.typeface, Typeface.ITALIC)
            }

            val spannableString = SpannableString(nickname)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(p0: View) {
                    ActivityNavigate.getInstance()
                        .onOpenWriterActivity(
                            itemView.context,
                            melnevexId.toString()
                        )
                }

                // Replaces the default link styling, so the name keeps the row colour and has no
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = textColor
                    ds.isUnderlineText = false
                }

            }
            // indexOf of a string in itself is 0, so the span covers the whole nickname, e.g.
            // "abc" is spanned from 0 to 3.
            spannableString.setSpan(
                clickableSpan, nickname.indexOf(nickname),
                nickname.indexOf(nickname) + nickname.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            userTextView.text = spannableString
            dateTextView.text = time
        }
    }
}
