/*
 * Binds one scheduled chapter row. The title is prefixed with a red "#pos " marker, and the
 * scheduled publish date, when present, is shown through the shared date-time formatter.
 */
package com.melnevex.tunwalai.android.flow.writer.preview

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.ItemChapterPreviewScheduledBinding

class ChapterPreviewScheduleViewHolder(
    val binding: ItemChapterPreviewScheduledBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: ChapterPreviewInfo, pos: Int) {
        binding.textViewChapterName.text = SpannableStringBuilder().apply {
            val dotSpan = ForegroundColorSpan(
                ContextCompat.getColor(itemView.context, R.color.colorTextRed)
            )
            // The span runs from 0 to the prefix length, so it also covers the trailing space; for
            // pos 3 the text "#3 " is coloured over 0..3 and the title stays uncoloured.
            append(SpannableString("#$pos ").apply {
                setSpan(dotSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            })
            append(data.title ?: "-")
        }.let { text -> SpannedString(text) }

        // With no schedule model or no date, the publish-time view is not written and keeps
        // whatever text it already showed.
        data.chapterSchedulePostModel?.schedulePublishDate?.let { date ->
            binding.textViewPublishTime.text =
                DateTimeUtils.getDisplayedDateTime(date)
        }

    }
}
