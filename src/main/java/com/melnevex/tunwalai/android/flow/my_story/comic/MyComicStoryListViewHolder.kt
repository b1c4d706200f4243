/*
 * Binds one row of the writer's own comic story list: title with content-type icon, badges,
 * chapter and local draft counts, last update time, a status overlay on the cover and a live
 * countdown while a promotion runs. bind() first drops any timer left from the previous model,
 * then fills the views and sets the click listeners. The attach-state listener set up in init
 * shares promoEndMs and countDownTimer with bind(). It uses them to stop the countdown while the
 * row is detached and to resume it from the real time left once the row is attached again.
 */
package com.melnevex.tunwalai.android.flow.my_story.comic

import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.DefaultReadingMode
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.OffsetDateTime
import org.threeten.bp.Instant

class MyComicStoryListViewHolder(val binding: VhNovelWriteStoryListBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {}

    /**
     * The running timer, or null when none runs; bind and detach cancel and clear it, and the
     * attach handler reads null as "no timer yet".
     */
    var countDownTimer: CountDownTimer? = null

    /** End of the current promotion in epoch milliseconds, or 0 when the row has none. */
    private var promoEndMs = 0L

    init {
        // The countdown stops while the row is off screen or the list is gone, and starts again
        // from the time left when the row comes back.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A non-null timer means bind already started one while the row was attached, so
                // starting again would run two timers on the same text view.
                if (countDownTimer != null || promoEndMs == 0L) return
                // Example: promoEndMs is 10:00:00.000 and it is now 09:58:30.000, so remainingMs
                // is 90000 and the countdown restarts at 90 seconds.
                val remainingMs = promoEndMs - Instant.now().toEpochMilli()
                if (remainingMs > 0) startCountdown(remainingMs) else binding.textViewCountdown.gone()
            }

            override fun onViewDetachedFromWindow(v: View) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
        })
    }

    /**
     * The timer reference is replaced without cancelling the old one. Callers make sure nothing is
     * held first: bind cancels before calling, and the attach handler returns early.
     */
    private fun startCountdown(durationMs: Long) {
        // With a 1000 ms interval, onTick gets the milliseconds left about once a second until
        // durationMs runs out.
        countDownTimer = object : CountDownTimer(durationMs, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.textViewCountdown.text =
                    DateUtils.getDisplayEBookDuration(millisUntilFinished)
            }

            override fun onFinish() {
                binding.textViewCountdown.gone()
            }
        }.also { it.start() }
    }

    fun bind(
        model: MyComicStoryModel?,
        listener: OnItemClickListener<String>?,
        listenerCreate: OnCreateComicChapterClickListener?
    ) {
        // A recycled holder still has the previous row's timer, and its ticks would keep writing
        // that row's countdown into this one.
        this.countDownTimer?.let {
            it.cancel()
            this.countDownTimer = null
        }
        // Cleared so the attach handler does not restart a countdown for a model without an active
        // promotion.
        promoEndMs = 0L
        binding.apply {

            textViewStoryName.text = model?.title
            // A null model falls back to the Comic content type's icon.
            textViewStoryName.setCompoundDrawablesWithIntrinsicBounds(
                (model?.displayContentType ?: DisplayContentType.Comic).drawableRes, 0, 0, 0
            )

            badgeExclusive.visibility =
                if (model?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            // A null model or exclusiveType gives resource 0.
            badgeExclusive.setImageResource(model?.exclusiveType?.drawableRes ?: 0)

            imageViewPinto.visibility = if (model?.hasPintoEbook == true) View.VISIBLE else View.GONE

            imageViewEnd.visibility = if (model?.isEnd == true) View.VISIBLE else View.GONE

            // Example: chapterCount 12 with draftChapterCount 3 gives the chapter text, a space,
            // then the draft text. A null or zero draft count leaves only the chapter part.
            StringBuilder().apply {
                append(
                    itemView.context.getString(
                        R.string.text_my_comic_story_item_chapter_count_formatted,
                        NumberUtils.getNumberFormat(
                            model?.chapterCount ?: 0
                        )
                    )
                )

                if (!model?.draftChapterCount.isNullOrZero()) {
                    append(" ")
                    append(
                        itemView.context.getString(
                            R.string.text_my_comic_story_item_draft_count,
                            NumberUtils.getNumberFormat(
                                model?.draftChapterCount ?: 0
                            )
                        )
                    )
                }

            }.also { textViewNovelChapterCount.text = it }


            // The promotion ends storyPromotePeriod hours after the last promote date, or 2 hours
            // when app settings are not loaded. A promotion at 08:00 with period 2 ends at 10:00;
            // a null parse result means no promotion.
            val promoDate = DateTimeUtils.getDateTime(model?.lastestPromoteDate)?.plusHours(
                (AppSetting.instant.appSetting?.storyPromotePeriod ?: 2).toLong()
            )
            // Only an end time still in the future shows the labels; past or missing ones hide
            // both.
            if (promoDate != null && promoDate.isAfter(OffsetDateTime.now())) {
                val diffInMs =
                    promoDate.toInstant().toEpochMilli() - Instant.now().toEpochMilli()
                // The text is filled at once, before the timer delivers its first tick.
                textViewCountdown.text = DateUtils.getDisplayEBookDuration(diffInMs)
                textViewCountdown.visible()
                textViewPromote.visible()

                // Stored as an absolute time so the attach handler can work out the time left
                // whenever the row reappears.
                promoEndMs = promoDate.toInstant().toEpochMilli()
                startCountdown(diffInMs)

            } else {
                textViewPromote.gone()
                textViewCountdown.gone()
            }

            textViewUpdateDate.text = "${itemView.context.getString(R.string.last_update_date)} ${
                DateUtils.format(
                    model?.updatedAt,
                    "dd/MM/yyyy HH:mm น."
                )
            }"


            // Only the first matching case applies: closing purchase wins over status 0, which
            // wins over status 2, and any other status hides the overlay.
            model?.apply {
                when {
                    isClosingPurchase -> {
                        layoutCoverImg.root.visible()
                        layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_prevent_publish)
                        layoutCoverImg.textViewCoverDetail.text =
                            this@MyComicStoryListViewHolder.getString(R.string.text_close_purchase)
                        layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                    }
                    status == 0 -> {
                        layoutCoverImg.root.visible()
                        layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_not_published)
                        layoutCoverImg.textViewCoverDetail.text =
                            this@MyComicStoryListViewHolder.getString(R.string.text_hide)
                        layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                    }
                    status == 2 -> {
                        layoutCoverImg.root.visible()
                        layoutCoverImg.textViewCoverDetail.text =
                            this@MyComicStoryListViewHolder.getString(R.string.text_suspend_publish)
                        layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_close_purchase)
                        layoutCoverImg.imageViewCover.setColorFilter(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.white
                            )
                        )
                    }
                    else -> {
                        layoutCoverImg.root.gone()
                    }
                }
            }

            imageViewJoy.visibility = if (model?.hasImport == true) View.VISIBLE else View.GONE
            // The placeholder shows until the image loads; a null imageUrl leaves the placeholder
            // in place.
            Glide.with(itemView)
                .load(model?.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.ic_place_holder)
                        .centerCrop()
                )
                .into(imageViewCover)
        }
        // The position is read at click time, so it stays correct after items move. A missing
        // storyId is sent as an empty string.
        itemView.setOnClickListener {
            listener?.onItemClick(bindingAdapterPosition, model?.storyId?.toString() ?: "")
        }
        binding.imageViewAddChapter.setOnClickListener {
            // A missing groupId is sent as 0, and a missing comicReaderType as ordinal 0, before
            // conversion to DefaultReadingMode.
            listenerCreate?.onCreateComicClick(model?.storyId?.toString() ?: "", model?.title ?: "", model?.imageUrl ?: "", model?.groupId ?: 0, DefaultReadingMode.getModeFromOrdinal(model?.comicReaderType ?: 0))
        }
    }

    interface OnCreateComicChapterClickListener {
        fun onCreateComicClick(itemId: String, title : String, cover : String, groupId : Int, comicReadingMode: DefaultReadingMode)
    }
}
