/*
 * Shows a paged list in which each entry is either a header carrying a comment count or a comment
 * item. getItemViewType turns the entry kind into a layout id, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder casts the entry to the subtype that holder expects. A
 * comment row shows the commenter name, a formatted date, a profile frame, an HTML message, an
 * optional chapter label and a reply count. The name links to the writer screen unless the account
 * is deleted. Reply taps and report-icon taps go to the listener given at construction, and
 * COMMENT_LIST_DIFF_CALLBACK drives the paging diffs.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.DefaultCommentTypeModel
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.databinding.VhCommentBinding
import com.melnevex.tunwalai.android.databinding.VhCommentHeaderBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.GlideImageGetter
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.UserStorage
import java.time.OffsetDateTime

class CommentAdapter(
    private val listener: CommentAdapterListener
) : PagingDataAdapter<DefaultCommentTypeModel, RecyclerView.ViewHolder>(COMMENT_LIST_DIFF_CALLBACK) {

    companion object {}

    /**
     * Both callbacks receive the bound comment model. onIconMoreClick also receives the clicked
     * report icon view.
     */
    interface CommentAdapterListener {
        fun onIconMoreClick(view: View, model: DefaultCommentResponseModel?)
        fun onReplyClick(model: DefaultCommentResponseModel?)
    }

    class CommentViewHolder(val binding: VhCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(model: DefaultCommentResponseModel, listener: CommentAdapterListener?) {
            // All name, date and profile-frame setup sits inside this block, so it is skipped
            // entirely when the comment has no commenter.
            model.commenter?.let {
                val userName: String? = if (it.isMemberDeleted) {
                    this.itemView.context.getString(R.string.message_remove_account_username)
                } else {
                    it.displayName
                }

                setByDate(
                    binding.textViewVhCommentUser,
                    binding.textViewVhCommentDate,
                    userName,
                    model.datetime,
                    it.melnevexNumericId ?: -1,
                    it.isMemberDeleted
                )
                binding.profileFrame.apply {
                    // Live accounts get their image, frame and badge, with null URLs turned into
                    // empty strings. Deleted accounts get a null image and the disabled look
                    // instead.
                    if (!it.isMemberDeleted) {
                        setImageUrl(it.imageUrl ?: "")
                        setFrameUrl(it.profileAssets?.profileFrameUrl ?: "")
                        setBadgeUrl(it.profileAssets?.profileBadgeUrl ?: "")
                    } else {
                        setImageUrl(null)
                        setDisable()
                    }
                }
            }

            setMessage(binding.textViewVhCommentMessage, model.message)
            if (model.chapterName.isNullOrEmpty()){
                binding.textViewVhCommentFromChapter.visibility = View.GONE
            } else {
                binding.textViewVhCommentFromChapter.visibility = View.VISIBLE
                setCommentFromChapter(binding.textViewVhCommentFromChapter, model.chapterName)
            }
            binding.replyView.setOnClickListener { listener?.onReplyClick(model) }
            // A reply count that is null or 0 shows blank text. A count of 3 shows "3".
            model.replyCount.let {
                binding.replyView.text = if (it.isNullOrZero()) "" else it.toString()
            }
            // The report icon is hidden only when the stored user id equals the commenter's
            // numeric id as a string. When the commenter or its id is missing, the right side is
            // null.
            binding.imageViewReport.isVisible = UserStorage.melnevexId != model.commenter?.melnevexNumericId?.toString()
            binding.imageViewReport.setOnClickListener { listener?.onIconMoreClick(it, model) }
        }

        /**
         * Both text views must be present, or nothing is set. Deleted accounts get the lighter
         * gray and italic plain text. Other accounts get "<by> <name>", with a clickable span over
         * the name that opens the writer screen for numericId.
         */
        private fun setByDate(
            textViewUser: TextView?,
            textViewDate: TextView?,
            name: String?,
            time: OffsetDateTime?,
            melnevexNumericId: Int,
            isMemberDeleted: Boolean
        ) {
            if (textViewUser == null) return
            if (textViewDate == null) return

            val userName = name ?: "-"
            val numericId = melnevexNumericId

            val textColor = if (isMemberDeleted) {
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600)
            } else {
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray900)
            }
            textViewDate.setTextColor(textColor)
            textViewUser.setTextColor(textColor)

            val mByText: String = if (!isMemberDeleted) {
                textViewUser.movementMethod = LinkMovementMethod.getInstance()
                // The typeface is reset to NORMAL so a recycled row that showed a deleted account
                // does not stay italic.
                textViewUser.setTypeface(Typeface.create(textViewUser.typeface, Typeface.NORMAL), Typeface.NORMAL)
                "${itemView.context.getString(R.string.by)} $userName"
            } else {
                textViewUser.setTypeface(textViewUser.typeface, Typeface.ITALIC)
                userName
            }

            val mProfileText = SpannableString(mByText)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(p0: View) {
                    ActivityNavigate.instance.onOpenWriterActivity(itemView.context, numericId.toString())
                }

                // The link is drawn without an underline and in the same color as the surrounding
                // text, so it looks like plain text.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = textColor
                }
            }
            // The span starts at the first occurrence of the name. For example, "by Ann" gives
            // indexStart 3, so the span covers 3 to 6. For a deleted account the span covers the
            // whole text.
            val indexStart = mByText.indexOf(userName)
            mProfileText.setSpan(clickableSpan, indexStart, indexStart + userName.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            textViewUser.text = mProfileText
            textViewDate.text = Util.getTimeCoolFormat(itemView.context, time.getTime())
        }

        /**
         * Null or empty messages show a dash. Otherwise the message is parsed as HTML twice. The
         * first pass's plain-text result is parsed again, so escaped markup such as
         * "&lt;b&gt;hi&lt;/b&gt;" becomes "<b>hi</b>" and then bold "hi". Images in the second
         * pass load through GlideImageGetter into this view. The text color is set again on every
         * bind.
         */
        private fun setMessage(textView: TextView?, message: String?) {
            if (textView == null) return
            if (TextUtils.isEmpty(message)) {
                textView.text = itemView.context.getString(R.string.dash)
            } else {
                textView.text = HtmlCompat.fromHtml(
                    HtmlCompat.fromHtml(message ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                    HtmlCompat.FROM_HTML_MODE_LEGACY,
                    GlideImageGetter(textView),
                    null
                )
            }
            textView.setTextColor(
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextBlackDayNight)
            )
        }

        /**
         * Prefixes the chapter name with the from_chapter string, falling back to a dash when the
         * name is empty, and sets the gray color.
         */
        private fun setCommentFromChapter(textView: TextView?, message: String?) {
            if (textView == null) return
            textView.text = if (TextUtils.isEmpty(message)) {
                "${itemView.context.getString(R.string.from_chapter)} ${itemView.context.getString(R.string.dash)}"
            } else {
                "${itemView.context.getString(R.string.from_chapter)} $message"
            }
            textView.setTextColor(
                ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextGray)
            )
        }
    }

    class HeaderViewHolder(private val binding: VhCommentHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The count is formatted by NumberUtils and then inserted into the text_comment_count
         * format string.
         */
        fun bind(size: Int) {
            val text = NumberUtils.getNumberFormat(size)
            binding.textViewHeader.text = itemView.context.getString(R.string.text_comment_count, text)
        }

    }

    /**
     * The view type is a layout resource id. The header layout id selects the header holder, and
     * every other value selects the comment holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.vh_comment_header) {
            val binding = VhCommentHeaderBinding.inflate(layoutInflater, parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = VhCommentBinding.inflate(layoutInflater, parent, false)
            CommentViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry, such as a paging placeholder, leaves the row unbound.
        val item = getItem(position) ?: return
        // These casts depend on getItemViewType having picked the holder from the same entry's
        // kind at this position.
        when (holder) {
            is CommentViewHolder -> holder.bind((item as DefaultCommentTypeModel.Item).data, listener)
            is HeaderViewHolder -> holder.bind((item as DefaultCommentTypeModel.Header).size)
        }
    }


    /**
     * Any entry that is not a Header, including a null placeholder, gets the comment layout.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is DefaultCommentTypeModel.Header) {
            R.layout.vh_comment_header
        } else {
            R.layout.vh_comment
        }
    }
}
