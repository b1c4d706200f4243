/*
 * Fills one published-chapter row of the comic edit list: the price badge, index, title, update
 * time, draft marker and click callbacks, then the hidden-status label, the early-access badge and
 * the scheduled-publish label. Two countdowns run on a main-looper handler. The early-access one
 * reports to this holder's own onTick/onFinish, which toggle the badge. The schedule one, on
 * finishing, changes the bound item to shown and hides the schedule views. Each setup method calls
 * stop() on its countdown before restarting it, and detaching the row stops both, so a recycled
 * holder does not keep the previous row's timer.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.time
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class EditComicDetailPublishChapterViewHolder(val binding: ChapterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener, CountdownRunnable.OnActionListener {

    /**
     * Lazily created on the main looper, so countdown callbacks that touch views run on the UI
     * thread.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }
    val countdownEarlyAccessRunnable: CountdownRunnable by lazy { CountdownRunnable() }
    val countdownSchedulePostRunnable: CountdownRunnable by lazy { CountdownRunnable() }

    init {
        itemView.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
    }

    /**
     * Stops both timers when the row leaves the window so their callbacks no longer write into the
     * binding.
     */
    override fun onViewDetachedFromWindow(v: View) {
        countdownEarlyAccessRunnable.stop()
        countdownSchedulePostRunnable.stop()
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        index: Int,
        chapterOnline: EditComicDetailItem.ChapterOnline,
        listener: EditComicDetailAdapter.OnChapterClickListener?
    ) {
        val hasDraft = chapterOnline.hasDraft
        setCoinPrice(coinCost = chapterOnline.coinCost, isCoinOnly = chapterOnline.isCoinOnly)
        // The caller supplies the displayed number; it is not derived from bindingAdapterPosition.
        binding.txtIndex.text = "#$index"
        binding.btnThreeDots.setOnClickListener {
            // bindingAdapterPosition is read at click time rather than bind time, so the position
            // stays current after items move.
            listener?.onChapterDotClick(it, bindingAdapterPosition, chapterOnline)
        }
        // A blank subject falls back to the localized "no title" string.
        binding.txtChapterTitle.text = chapterOnline.subject.ifEmpty { itemView.context.getString(
                    R.string.chapter_no_title) }
        binding.txtLastUpdate.text =
            DateUtils.format(chapterOnline.updateDate, "dd MMM yyyy HH:mm น.")
        binding.txtStatusEdit.isVisible = hasDraft
        binding.imageViewContentType.setImageResource(R.drawable.ic_comic_type)
        itemView.setOnClickListener {
            listener?.onChapterClick(chapterOnline, chapterOnline.isOnline, hasDraft)
        }

        setupEarlyAccessStatusIfExists(chapterOnline)
        // setStatus runs before setupSchedulePost and reads the same schedule date, so both views
        // agree on whether a future schedule exists.
        setStatus(chapterOnline)
        setupSchedulePost(chapterOnline, chapterOnline.chapterSchedulePostModel?.schedulePublishDate)
    }

    /**
     * The label and premiere icon show only while the parsed publish date is still in the future.
     * The countdown length is the publish time minus now. For example, a publish time of 12:00:00
     * UTC checked at 11:58:00 gives 120000 ms.
     */
    fun setupSchedulePost(chapterOnline: EditComicDetailItem.ChapterOnline, publishDate: String?) {
        countdownSchedulePostRunnable.stop()
        if (publishDate != null) {
            val parsePublishDate = DateTimeUtils.getDateTime(publishDate)
            binding.textViewSchedulePostTime.isVisible =
                parsePublishDate != null && OffsetDateTime.now(ZoneOffset.UTC).isBefore(parsePublishDate)

            // The premiere icon follows the label's visibility; the isPremier flag only picks
            // which drawable it shows.
            binding.iconPremier.isVisible = binding.textViewSchedulePostTime.isVisible
            binding.iconPremier.setImageResource(if (chapterOnline.chapterSchedulePostModel?.isPremier == true) R.drawable.ic_premiere_enable else R.drawable.ic_premiere_disable)
            binding.textViewSchedulePostTime.text =
                itemView.context.getString(R.string.text_schedule_publish_formatted,
                    DateTimeUtils.getDisplayedDateTime(parsePublishDate))
            val publishMillis = parsePublishDate?.toInstant()?.toEpochMilli()
            if (publishMillis != null) {
                countdownSchedulePostRunnable.millisUntilFinished = publishMillis - Instant.now().toEpochMilli()
                // When the scheduled time passes, show the chapter as published
                countdownSchedulePostRunnable.start(handler, object : CountdownRunnable.OnActionListener {
                    override fun onTick(millisUntilFinished: Long) {
                    }

                    override fun onFinish() {
                        // The bound item is changed in place, so a later rebind of this item also
                        // shows it as published. The schedule model is cleared first because
                        // setStatus hides the status label while a future schedule date exists.
                        chapterOnline.status = PublishStatus.SHOW.value
                        chapterOnline.chapterSchedulePostModel = null
                        setStatus(chapterOnline)
                        binding.textViewSchedulePostTime.gone()
                        binding.iconPremier.gone()
                    }
                })
            }
        } else {
            binding.textViewSchedulePostTime.gone()
            binding.iconPremier.gone()
        }
    }

    /**
     * The label shows only when status is 0 and there is no schedule date after now. Status 0 with
     * a schedule for tomorrow stays hidden. Status 0 with no schedule, or one already past, is
     * shown.
     */
    fun setStatus(chapterOnline: EditComicDetailItem.ChapterOnline) {
        val parsePublishDate =
            DateTimeUtils.getDateTime(chapterOnline.chapterSchedulePostModel?.schedulePublishDate)

        binding.txtStatusChapter.isVisible =
            chapterOnline.status == 0 && !(parsePublishDate != null && parsePublishDate.isAfter(
                OffsetDateTime.now(ZoneOffset.UTC)))
    }

    /**
     * Coin-only chapters, chapters with coins disabled, a null chapter and an unparseable end date
     * all clear the badge. Otherwise the badge stays on while the end time is ahead. For example,
     * an end of 10:00:00 checked at 09:59:00 gives 60000 ms of countdown. An end time at or before
     * now clears it.
     */
    fun setupEarlyAccessStatusIfExists(chapter: EditComicDetailItem.ChapterOnline?) {
        countdownEarlyAccessRunnable.stop()
        if (chapter == null || chapter.isCoinOnly || !chapter.isEnableCoin) {
            binding.pricingBadge.isEarlyAccess = false
        } else {
            val nowTime = System.currentTimeMillis()
            val earlyAccessEndDate = DateUtils.parseToDate(chapter.earlyAccessEndDateUtc)
            if (earlyAccessEndDate == null) {
                binding.pricingBadge.isEarlyAccess = false
            } else {
                val earlyAccessEndTime = earlyAccessEndDate.time - nowTime
                if (earlyAccessEndTime > 0) {
                    binding.pricingBadge.isEarlyAccess = true
                    countdownEarlyAccessRunnable.millisUntilFinished = earlyAccessEndTime
                    countdownEarlyAccessRunnable.start(handler, this)
                } else {
                    binding.pricingBadge.isEarlyAccess = false
                }
            }
        }
    }

    /**
     * Resets every badge field on each bind, so a recycled row keeps no unlocker or price from a
     * previous chapter. The minimum key is looked up for the given content type, which defaults to
     * comic.
     */
    fun setCoinPrice(
        coinCost: Int,
        isCoinOnly: Boolean,
        type: DisplayContent.ContentType = DisplayContent.ContentType.COMIC
    ) {
        binding.pricingBadge.visible()
        binding.pricingBadge.isCoinOnly = isCoinOnly
        binding.pricingBadge.coinCost = coinCost
        binding.pricingBadge.hasUnlocker = false
        binding.pricingBadge.minKey = AppSetting.instant.getMinimumKey(itemView.context, type)
    }

    /**
     * Re-asserts the early-access badge on every tick of the early-access countdown.
     */
    override fun onTick(millisUntilFinished: Long) {
        binding.pricingBadge.isEarlyAccess = true
    }

    override fun onFinish() {
        binding.pricingBadge.isEarlyAccess = false
    }
}
