/*
 * Binds one chapter row in the story editor's chapter list. It merges any pending edit for the
 * chapter into a copy, then shows the index, title, last-update time, content icon, price badge
 * and publish or schedule status. It also runs two countdowns on a main-thread handler. bindData
 * stores the countdown setup in startCountdowns and runs it at once; the attach listener runs it
 * again when the row re-enters the window and stops both timers on detach, so timers only run
 * while the row is attached.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.PublishStatus
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.AllContentEditStoryAdapter
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.kotlin.getTime
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset

class PublishChapterViewHolder(private val binding: ChapterItemviewBinding) :
    RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener, CountdownRunnable.OnActionListener {

    /**
     * Two separate runnables let the early-access timer and the schedule timer stop and restart on
     * their own; each setup method stops its runnable first, so a recycled row never keeps the
     * previous chapter's timer.
     */
    private val countdownEarlyAccessRunnable by lazy { CountdownRunnable() }
    private val countdownSchedulePostRunnable by lazy { CountdownRunnable() }
    /**
     * Uses the main looper so countdown callbacks can change views directly.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Holds the countdown setup from the last bindData; while it is null, attaching the row starts
     * nothing.
     */
    private var startCountdowns: (() -> Unit)? = null

    init {
        // Registered once per holder in init, so recycling and rebinding never add duplicate
        // listeners.
        itemView.addOnAttachStateChangeListener(this)
    }

    /**
     * Remaining time is recomputed from the current clock on each call, so a row that scrolls back
     * into view shows up-to-date early-access and schedule state.
     */
    override fun onViewAttachedToWindow(v: View) {
        startCountdowns?.invoke()
    }

    override fun onViewDetachedFromWindow(v: View) {
        countdownEarlyAccessRunnable.stop()
        countdownSchedulePostRunnable.stop()
    }

    @SuppressLint("SetTextI18n")
    fun bindData(
        position: Int,
        chapterInfo: ChapterInfo,
        reqUpdateNovelBodies: List<ReqUpdateNovelBody>?,
        purchaseOptionsInfo: PurchaseOptionsInfo?,
        listener: AllContentEditStoryAdapter.OnChapterClickListener?
    ) {
        // Pending edits are applied to a copy so the original chapter stays untouched
        val copyChapterInfo = chapterInfo.copy()
        // find returns the first pending edit whose chapterId matches; any later matches for the
        // same chapter are ignored.
        val reqUpdateNovelBody =
            reqUpdateNovelBodies?.find { it.chapterId == copyChapterInfo.chapterId }
        val hasEditStatus = reqUpdateNovelBody != null
        // Price source precedence is purchase options first, then the pending edit, then the
        // chapter's own cost. The edit branch reads reqUpdateNovelBody directly because its fields
        // are copied into copyChapterInfo only afterwards.
        if (purchaseOptionsInfo != null) {
            setCoinPrice(
                purchaseOptionsInfo,
                copyChapterInfo.isCoinOnly,
                copyChapterInfo.displayContent ?: DisplayContent.ContentType.NOVEL
            )
        } else if (hasEditStatus) {
            setCoinPrice(
                reqUpdateNovelBody?.coinCost ?: 0,
                reqUpdateNovelBody?.isCoinOnly == true,
                copyChapterInfo.displayContent ?: DisplayContent.ContentType.NOVEL
            )
        } else {
            setCoinPrice(
                copyChapterInfo.coinCost,
                copyChapterInfo.isCoinOnly,
                copyChapterInfo.displayContent ?: DisplayContent.ContentType.NOVEL
            )
        }
        // Copying the edit into the copy lets the click listeners and the countdown lambda see
        // edited values. updateDate is not copied, which is why the edit branch below formats the
        // request's date itself.
        if (hasEditStatus) {
            copyChapterInfo.subject = reqUpdateNovelBody?.subject
            copyChapterInfo.coinCost = reqUpdateNovelBody?.coinCost ?: 0
            copyChapterInfo.isCoinOnly = reqUpdateNovelBody?.isCoinOnly == true
            copyChapterInfo.earlyAccessPeriod = reqUpdateNovelBody?.earlyAccessPeriod ?: 0
        }
        // position is zero-based, so position 0 shows "#1".
        binding.txtIndex.text = "#${position + 1}"

        binding.btnThreeDots.setOnClickListener {
            // bindingAdapterPosition is read when the click happens, not when the row binds, so it
            // follows later changes to the list.
            listener?.onChapterDotClick(it, bindingAdapterPosition, copyChapterInfo, hasEditStatus)
        }
        binding.txtChapterTitle.text =
            if (copyChapterInfo.subject.isNullOrEmpty()) itemView.context.getString(R.string.chapter_no_title) else copyChapterInfo.subject
        binding.txtLastUpdate.text =
            DateUtils.format(copyChapterInfo.updateDate, "dd MMM yyyy HH:mm น.")
        binding.txtStatusEdit.visibility = View.GONE
        if (hasEditStatus) {
            binding.txtStatusEdit.visibility = View.VISIBLE
            binding.txtChapterTitle.text =
                if (reqUpdateNovelBody?.subject.isNullOrEmpty()) itemView.context.getString(R.string.chapter_no_title) else reqUpdateNovelBody?.subject
            binding.txtLastUpdate.text = DateUtils.format(reqUpdateNovelBody?.updateDate, "dd MMM yyyy HH:mm น.")
        } else {
            binding.txtStatusEdit.visibility = View.GONE
        }
        binding.imageViewContentType.setImageResource(if (copyChapterInfo.displayContent == DisplayContent.ContentType.NOVEL) R.drawable.ic_novel else R.drawable.ic_chat)
        itemView.setOnClickListener {
            listener?.onChapterClick(copyChapterInfo, false, hasEditStatus)
        }
        // The lambda captures copyChapterInfo, so changes made by the schedule countdown's
        // onFinish persist across later reattachments.
        startCountdowns = {
            setupEarlyAccessStatusIfExists(copyChapterInfo, purchaseOptionsInfo)
            setStatus(copyChapterInfo)
            setupSchedulePost(copyChapterInfo, copyChapterInfo.chapterSchedulePostModel?.schedulePublishDate)
        }
        // Called here as well, because a row rebound while already attached gets no new attach
        // callback.
        startCountdowns?.invoke()
    }

    private fun setupSchedulePost(chapterInfo: ChapterInfo, schedulePublishDate: String?) {
        // Stopped even when there is no schedule date, so a recycled row cannot finish a previous
        // chapter's schedule.
        countdownSchedulePostRunnable.stop()
        if (schedulePublishDate != null) {
            val schedulePublishDateTime = DateTimeUtils.getDateTime(schedulePublishDate)
            // The time label shows only for a parsed date later than now in UTC. A past or
            // unparseable date hides it.
            binding.textViewSchedulePostTime.visibility =
                if (schedulePublishDateTime != null && schedulePublishDateTime.isAfter(
                        OffsetDateTime.now(
                            ZoneOffset.UTC
                        )
                    )
                ) View.VISIBLE else View.GONE
            // The premiere icon follows the time label, so both appear or hide together.
            binding.iconPremier.visibility =
                if (binding.textViewSchedulePostTime.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.iconPremier.setImageResource(if (chapterInfo.chapterSchedulePostModel?.isPremier == true) R.drawable.ic_premiere_enable else R.drawable.ic_premiere_disable)
            binding.textViewSchedulePostTime.text =
                itemView.context.getString(
                    R.string.text_schedule_publish_formatted,
                    DateTimeUtils.getDisplayedDateTime(schedulePublishDateTime)
                )

            // Remaining time is the target epoch milliseconds minus now. For example, a target of
            // 10:00:00 at 09:59:30 gives 30000.
            schedulePublishDateTime?.toInstant()?.toEpochMilli()?.let { schedulePublishTime ->
                countdownSchedulePostRunnable.millisUntilFinished =
                    schedulePublishTime - Instant.now().toEpochMilli()

                countdownSchedulePostRunnable.start(handler, object : CountdownRunnable.OnActionListener {
                    override fun onTick(millisUntilFinished: Long) {}

                    // On finish, the captured chapter is marked SHOW and its schedule cleared, so
                    // setStatus hides the status label and later reruns of startCountdowns hide
                    // the schedule views.
                    override fun onFinish() {
                        chapterInfo.status = PublishStatus.SHOW.value
                        chapterInfo.chapterSchedulePostModel = null
                        setStatus(chapterInfo)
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
     * Example: with status 0 and a schedule set for tomorrow, the label is hidden; with status 0
     * and a schedule time already passed, the label is shown.
     */
    private fun setStatus(chapterInfo: ChapterInfo) {
        val schedulePublishDateTime =
            DateTimeUtils.getDateTime(chapterInfo.chapterSchedulePostModel?.schedulePublishDate)
        // Hidden chapters show the status label unless a future publish is scheduled
        binding.txtStatusChapter.visibility =
            if (chapterInfo.status == 0 && !(schedulePublishDateTime != null && schedulePublishDateTime.isAfter(
                    OffsetDateTime.now(
                        ZoneOffset.UTC
                    )
                ))
            ) View.VISIBLE else View.GONE
    }

    /**
     * Sets the pricing badge's early-access flag from the purchase options' end date and keeps it
     * in step with a countdown.
     */
    private fun setupEarlyAccessStatusIfExists(
        info: ChapterInfo?,
        purchaseInfo: PurchaseOptionsInfo?
    ) {
        countdownEarlyAccessRunnable.stop()
        // Early access applies only to chapters that allow coins and are not coin-only. A null
        // info also returns here, because its isEnableCoin check is not true.
        if (info?.isCoinOnly == true || info?.isEnableCoin != true) {
            binding.pricingBadge.isEarlyAccess = false
            return
        }

        val nowTimeMillis = System.currentTimeMillis()
        val earlyAccessEndDateUtc: OffsetDateTime? = DateUtils.parseToDate(purchaseInfo?.earlyAccessEndDateUtc)
        if (earlyAccessEndDateUtc != null) {
            val endDateAccessTimeMillis: Long = earlyAccessEndDateUtc.getTime()
            // Example: an end date 5000 ms from now marks early access and starts a 5000 ms
            // countdown reporting to this holder; a remaining time of zero or less clears the
            // flag.
            val remainMillis: Long = endDateAccessTimeMillis - nowTimeMillis
            if (remainMillis > 0) {
                binding.pricingBadge.isEarlyAccess = true
                countdownEarlyAccessRunnable.millisUntilFinished = remainMillis
                countdownEarlyAccessRunnable.start(handler, this)
            } else {
                binding.pricingBadge.isEarlyAccess = false
            }
        } else {
            binding.pricingBadge.isEarlyAccess = false
        }
    }

    /**
     * Always shows the badge. The price is the coin option's price only when there is no free
     * option and a coin option exists; otherwise it is 0.
     */
    fun setCoinPrice(purchaseOptionsInfo: PurchaseOptionsInfo, isCoinOnly: Boolean, type: DisplayContent.ContentType) {
        binding.pricingBadge.visible()
        binding.pricingBadge.minKey = AppSetting.instant.getMinimumKey(
                itemView.context,
                type
            )
        binding.pricingBadge.isCoinOnly = isCoinOnly
        binding.pricingBadge.hasUnlocker = false
        binding.pricingBadge.coinCost = if (purchaseOptionsInfo.free == null && purchaseOptionsInfo.coin != null) purchaseOptionsInfo.coin?.price!! else 0
    }

    /**
     * A cost of zero or less hides the badge and returns early, leaving the badge's other
     * properties as they were.
     */
    fun setCoinPrice(coinCost: Int, isCoinOnly: Boolean, type: DisplayContent.ContentType) {
        binding.pricingBadge.visibility = if (coinCost > 0) View.VISIBLE else View.GONE
        if (binding.pricingBadge.visibility != View.VISIBLE) return
        binding.pricingBadge.isCoinOnly = isCoinOnly
        binding.pricingBadge.coinCost = coinCost
        binding.pricingBadge.hasUnlocker = false
        binding.pricingBadge.minKey = AppSetting.instant.getMinimumKey(
                itemView.context,
                type
            )
    }

    /**
     * Each tick sets the early-access flag again; onFinish clears it when the countdown ends.
     */
    override fun onTick(millisUntilFinished: Long) {
        binding.pricingBadge.isEarlyAccess = true
    }

    override fun onFinish() {
        binding.pricingBadge.isEarlyAccess = false
    }
}
