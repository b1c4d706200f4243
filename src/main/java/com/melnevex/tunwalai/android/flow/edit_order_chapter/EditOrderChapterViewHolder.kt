/*
 * Binds one chapter row of the reorder list: index, title, content-type icon, pricing badge,
 * scheduled-publish time, premiere icon, draft status and last update time. bind fills the plain
 * fields and then hands off to setCoinBadge and setStatus. Both of those, and the schedule block,
 * compare against the current time only when bind runs, so the row does not change as that time
 * passes until it is bound again. Touching the sort handle asks the adapter's listener to start a
 * drag. onItemSelected and onItemCleared then raise and reset the row while it is dragged.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.VhEditOrderChapterItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.view_holder.ItemTouchHelperViewHolder
import java.time.OffsetDateTime
import java.time.ZoneOffset

class EditOrderChapterViewHolder(val binding: VhEditOrderChapterItemBinding) : RecyclerView.ViewHolder(binding.root),
    ItemTouchHelperViewHolder {

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun bind(
        chapterInfo: ChapterInfo,
        dragStartListener: EditOrderChapterAdapter.OnStartDragListener?,
        isSortable: Boolean
    ) {
        // Numbering is one-based and uses the position at the moment bind runs, so the first row
        // reads "#1".
        binding.txtIndex.text = "#${adapterPosition + 1}"
        binding.txtChapterTitle.text = chapterInfo.subject
        binding.iconSortChapter.visibility = if (isSortable) View.VISIBLE else View.GONE
        // A drag starts only on ACTION_DOWN and only when a listener was passed. Returning false
        // leaves the event unconsumed.
        binding.iconSortChapter.setOnTouchListener(View.OnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) dragStartListener?.onStartDrag(this)
            false
        })
        // Any content type other than NOVEL, including null, shows the chat icon.
        binding.imageViewContentType.setImageResource(
            if (chapterInfo.displayContent == DisplayContent.ContentType.NOVEL) R.drawable.ic_novel
            else R.drawable.ic_chat
        )
        val coinCost = chapterInfo.coinCost
        val coinOnly = chapterInfo.isCoinOnly
        val endDateUtc = chapterInfo.earlyAccessEndDateUtc
        // A null content type falls back to NOVEL for the badge's minimum-key lookup, while the
        // icon above shows chat for null.
        val displayContent = chapterInfo.displayContent ?: DisplayContent.ContentType.NOVEL
        setCoinBadge(coinCost, coinOnly, endDateUtc, displayContent)

        val chapterSchedulePostModel = chapterInfo.chapterSchedulePostModel
        if (chapterSchedulePostModel != null) {
            val schedulePublishDateTime = DateTimeUtils.getDateTime(chapterSchedulePostModel.schedulePublishDate)
            // The time shows only when the parsed date is strictly after now in UTC. A null result
            // or a past date hides it.
            binding.textViewSchedulePostTime.visibility = if (schedulePublishDateTime != null
                && schedulePublishDateTime.isAfter(
                    OffsetDateTime.now(ZoneOffset.UTC)
                )
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // This reads the visibility set just above, so it must stay after that assignment. The
            // premiere icon appears exactly when the time does.
            binding.iconPremier.visibility =
                if (binding.textViewSchedulePostTime.isVisible) View.VISIBLE else View.GONE

            // The premiere image is chosen from isPremier even when the icon is hidden.
            binding.iconPremier.setImageResource(
                if (chapterSchedulePostModel.isPremier) R.drawable.ic_premiere_enable
                else R.drawable.ic_premiere_disable
            )


            // The text is filled even when the view is gone, and it uses the same parsed value
            // that decided visibility.
            binding.textViewSchedulePostTime.text = itemView.context.getString(
                R.string.text_schedule_publish_formatted,
                DateTimeUtils.getDisplayedDateTime(schedulePublishDateTime)
            )
        } else {
            binding.textViewSchedulePostTime.gone()
            binding.iconPremier.gone()
        }

        setStatus(chapterInfo)

        // updateDate is turned into a string first, and DateUtils parses that string into the
        // given pattern.
        binding.txtLastUpdate.text = DateUtils.format(chapterInfo.updateDate.toString(), "dd MMM yyyy HH:mm น.")
    }

    // Status label shows for status 0 unless publishing is scheduled in the future
    fun setStatus(chapterInfo: ChapterInfo) {
        val chapterSchedulePostModel = chapterInfo.chapterSchedulePostModel
        val schedulePublishDateTime = DateTimeUtils.getDateTime(chapterSchedulePostModel?.schedulePublishDate)
        // For example, status 0 with a schedule yesterday shows the label, status 0 with a
        // schedule tomorrow hides it, and any other status always hides it.
        binding.txtStatusChapter.visibility =
            if (chapterInfo.status == 0 && !(schedulePublishDateTime != null
                            && schedulePublishDateTime.isAfter(OffsetDateTime.now(ZoneOffset.UTC)))
            ) View.VISIBLE else View.GONE
    }

    override fun onItemSelected() {
        // A drag highlights the row and lifts it to elevation 4. onItemCleared sets a transparent
        // background and zero elevation, not whatever the layout had.
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.colorViewHolderItemSelected
            )
        )
        itemView.elevation = 4f
    }

    override fun onItemCleared() {
        itemView.setBackgroundColor(Color.TRANSPARENT)
        itemView.elevation = 0f
    }

    fun setCoinBadge(
        coinCost: Int,
        isCoinOnly: Boolean,
        endDateUtc: String?,
        displayContent: DisplayContent.ContentType
    ) {
        // The badge is always shown for this list, and hasUnlocker is forced off.
        binding.pricingBadge.visible()
        binding.pricingBadge.coinCost = coinCost
        binding.pricingBadge.isCoinOnly = isCoinOnly
        binding.pricingBadge.hasUnlocker = false

        // The minimum key depends on the content type, so NOVEL and chat rows can differ.
        val minKey = AppSetting.instant.getMinimumKey(itemView.context, displayContent)
        binding.pricingBadge.minKey = minKey

        val endDate = DateUtils.parseToDate(endDateUtc)
        if (null != endDate) {
            // This is milliseconds left until early access ends. For example, an end 5000 ms ahead
            // gives 5000 > 0, which means early access. When parsing yields null, early access is
            // off.
            val isEarlyAccess = endDate.getTime() - System.currentTimeMillis()
            binding.pricingBadge.isEarlyAccess = isEarlyAccess > 0
        } else {
            binding.pricingBadge.isEarlyAccess = false
        }
    }
}
