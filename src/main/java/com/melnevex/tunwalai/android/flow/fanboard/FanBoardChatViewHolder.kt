/*
 * Base ViewHolder that holds shared helpers for filling a fan-board comment row: avatar with frame
 * and badge, message text, sender name and send time. The class is open, so row-specific
 * subclasses call these helpers from their own binding code with the views they own. Each helper
 * only writes to the view it is given, so the order of calls does not matter.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.view.ProfileFrameView
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

open class FanBoardChatViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    fun setImageAvatar(
        imageView: ProfileFrameView,
        data: FanBoardCommentModel,
        showFrames: Boolean,
    ) {
        // A missing profileAssets, or a missing URL inside it, becomes an empty string through
        // orEmpty, so the frame and badge setters always get a non-null value.
        imageView.setImageUrl(data.imageUrl)
        imageView.setFrameUrl(data.profileAssets?.profileFrameUrl.orEmpty())
        imageView.setBadgeUrl(data.profileAssets?.profileBadgeUrl.orEmpty())
    }

    fun setMessage(
        textView: TextView,
        data: FanBoardCommentModel,
    ) {
        // A deleted comment shows a localized placeholder in place of its text. The typeface below
        // is set in both branches so that a recycled view does not keep italics from an earlier
        // deleted row.
        textView.text = if (data.isDeleted) {
            textView.context.getString(R.string.fanboard_this_message_has_been_removed)
        } else {
            data.message
        }
        textView.setTypeface(
            textView.typeface,
            if (data.isDeleted) Typeface.ITALIC else Typeface.NORMAL
        )
    }

    fun setSenderName(textView: TextView, name: String) {
        textView.text = name
    }

    fun setSendingTime(
        textView: TextView,
        date: LocalDateTime,
    ) {
        // The time is converted by getUtcToZoneDefault before formatting. HH gives a 24-hour
        // clock, so 2:05 PM shows as 14:05.
        textView.text = date.getUtcToZoneDefault().format(DateTimeFormatter.ofPattern("HH:mm"))
    }

}
