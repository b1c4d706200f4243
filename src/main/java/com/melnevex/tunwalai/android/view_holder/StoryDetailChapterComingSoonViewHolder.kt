/*
 * Binds a chapter row that is scheduled but not yet published: it shows the numbered name and the
 * formatted publish time, and starts a countdown towards that time. The countdown's onFinish
 * callback reports this row's adapter position through onCountdownTimeUp. The countdown is stopped
 * when the row is detached from the window and started again on reattach. countdownSchedule and
 * countdownStopped carry the schedule between bind and those callbacks.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.R
import com.melnevex.shared.utils.DateTimeUtils
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterComingSoonBinding
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.utils.CountdownRunnable
import java.time.Instant
import java.time.OffsetDateTime

class StoryDetailChapterComingSoonViewHolder(
    val binding: VhDetailStoryChapterComingSoonBinding,
    val onCountdownTimeUp: (position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), View.OnAttachStateChangeListener,
    CountdownRunnable.OnActionListener {
    val countdownRunnable: CountdownRunnable by lazy {
        CountdownRunnable()
    }
    val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Holds the last schedule passed to startCountdown; a restart on reattach recomputes the
     * remaining time from the current moment.
     */
    private var countdownSchedule: OffsetDateTime? = null
    private var countdownStopped = false

    init {
        // This is registered once per holder, so one listener handles attach and detach across
        // every rebind.
        itemView.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        // The countdown restarts only after a detach; an attach with no prior detach leaves the
        // countdown started by bind as it is.
        if (countdownStopped) {
            startCountdown(countdownSchedule)
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        countdownRunnable.stop()
        countdownStopped = true
    }

    @SuppressLint("SetTextI18n")
    fun bind(listener: OnStoryDetailAdapterListener?, chapterModel: ChapterModel?, number: Int) {
        val prefix = "#$number"
        val chapterName = "$prefix ${chapterModel?.name}"
        val span = SpannableStringBuilder(chapterName)
        // chapterName always begins with prefix, so for number 3 the red span covers indices 0 to
        // 2, the "#3" text.
        val startPrefix = chapterName.indexOf(prefix)
        val endPrefix = startPrefix + prefix.length
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorTextRed)),
            startPrefix,
            endPrefix,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.textViewChapterName.text = span

        val publishTime = chapterModel?.chapterSchedulePublish?.schedulePublishDate
        val scheduleDateTime = DateTimeUtils.getDateTime(publishTime)
        val publishDateTimeDisplay = DateTimeUtils.getDisplayedDateTime(scheduleDateTime)
        binding.textViewPublishTime.text = publishDateTimeDisplay

        itemView.setOnClickListener {
            if (listener != null) {
                listener.onChapterClick(
                    chapterModel?.id ?: "",
                    chapterModel?.contentType ?: DisplayContent.ContentType.NOVEL,
                    chapterModel
                )
            }
        }

        startCountdown(scheduleDateTime)
    }

    fun startCountdown(scheduleDateTime: OffsetDateTime?) {
        countdownSchedule = scheduleDateTime
        countdownStopped = false
        // A null schedule is still recorded but starts nothing. timeDelta is the schedule minus
        // now in milliseconds: a publish time 90 seconds ahead gives 90000, and a past time gives
        // a negative value.
        scheduleDateTime?.toInstant()?.let {
            val milliseconds = it.toEpochMilli()
            val timeNow = Instant.now()
            val nowMilliseconds = timeNow.toEpochMilli()
            val timeDelta = milliseconds - nowMilliseconds

            countdownRunnable.millisUntilFinished = timeDelta
            countdownRunnable.start(handler, this)
        }
    }

    override fun onTick(millisUntilFinished: Long) {

    }

    override fun onFinish() {
        // adapterPosition is read when the countdown finishes, so it reflects the row's position
        // at that moment, or RecyclerView.NO_POSITION if the row is no longer bound.
        onCountdownTimeUp(adapterPosition)
    }
}
