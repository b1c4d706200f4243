/*
 * Binds the promote card of the comic edit screen and runs a live countdown until the story may be
 * promoted again. bind stores the item in mData and, while the cooldown from the last promote time
 * has not passed, disables the button and registers the holder on the default EventBus. Each
 * ClockManager.TickInfo then reaches onTrickClock on the main thread, which refreshes the
 * countdown text. Once the countdown text comes back empty, the holder unregisters and re-enables
 * the button. An attach-state listener registers again on attach while still in cooldown and
 * unregisters on detach, so only attached holders get ticks.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.EditPromoteStoryItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailPromote
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditComicDetailPromoteViewHolder(binding: EditPromoteStoryItemviewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This holds the last bound item; the attach listener and every tick read the promote time
     * from here, not from bind's argument.
     */
    var mData: EditComicDetailPromote? = null
    var countdownController = CountdownController()

    val binding = binding

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A recycled holder attached again during cooldown needs ticks again; the
                // isRegistered check matters because EventBus throws when a subscriber that is
                // already registered is registered again.
                if (!checkCanPromoteThisStory(mData?.lastestPromoteDatetime) &&
                    !EventBus.getDefault().isRegistered(this@EditComicDetailPromoteViewHolder)
                ) {
                    EventBus.getDefault().register(this@EditComicDetailPromoteViewHolder)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@EditComicDetailPromoteViewHolder)) {
                    EventBus.getDefault().unregister(this@EditComicDetailPromoteViewHolder)
                }
            }
        })
    }

    fun bind(data: EditComicDetailPromote, listener: OnPromoteComicListener?) {
        this.mData = data
        binding.apply {
            btnPromote.setOnClickListener { listener?.onPromoteClick(data.lastestPromoteDatetime) }
            // A missing time becomes an empty string, which checkCanPromoteThisStory treats as
            // promotable.
            if (checkCanPromoteThisStory(mData?.lastestPromoteDatetime ?: "")) {
                txtNextPromote.gone()
                btnPromote.isEnabled = true
            } else {
                txtNextPromote.visible()
                btnPromote.isEnabled = false

                if (!EventBus.getDefault().isRegistered(this@EditComicDetailPromoteViewHolder)) {
                    EventBus.getDefault().register(this@EditComicDetailPromoteViewHolder)
                }
            }
        }
    }

    fun updateTextCountDown() {
        // Set Last Promote
        val pattern = "dd MMM yyyy HH:mm"
        // This text is shown first and is replaced below whenever mData is set.
        val dateLastPromote = DateUtils.format(mData?.lastestPromoteDatetime, pattern)
        setTextCountdown(dateLastPromote)

        mData?.let {
            // The period falls back to 2 when no app setting is loaded, the same fallback
            // checkCanPromoteThisStory uses.
            val nextPromoteDay = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
            val textNextPromote = countdownController.updateTextCountDownWithHours(mData?.lastestPromoteDatetime ?: "", nextPromoteDay)

            // An empty string means the countdown has run out: the label is hidden, unregistering
            // stops further ticks, and the button is re-enabled at full opacity.
            if (textNextPromote.isNotEmpty()) {
                binding.txtNextPromote.visible()
                setTextCountdown(textNextPromote)
            } else {
                binding.txtNextPromote.gone()

                if (EventBus.getDefault().isRegistered(this@EditComicDetailPromoteViewHolder)) {
                    EventBus.getDefault().unregister(this@EditComicDetailPromoteViewHolder)
                }

                disablePromoteButton(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(tickInfo: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    fun checkCanPromoteThisStory(timeLastPromote: String?): Boolean {
        // A null or empty time, or one DateUtils cannot parse, counts as promotable.
        if (timeLastPromote.isNullOrEmpty()) return true

        val promoteInterval = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
        val current = OffsetDateTime.now()
        val promoteDateTime =
            DateUtils.parseToDate(timeLastPromote)?.plusHours(promoteInterval.toLong()) ?: return true
        // Promotion opens only strictly after the last time plus the period in hours: a last
        // promote at 10:00 with a period of 2 is allowed just after 12:00, not at 12:00 exactly.
        return current.isAfter(promoteDateTime)
    }

    interface OnPromoteComicListener {
        fun onPromoteClick(date: String?)
    }

    /**
     * true disables the button and dims it to 0.3 alpha, while false enables it at full alpha.
     */
    fun disablePromoteButton(isDisable: Boolean) {
        if (isDisable) {
            binding.btnPromote.isEnabled = false
            binding.btnPromote.alpha = 0.3f
        } else {
            binding.btnPromote.isEnabled = true
            binding.btnPromote.alpha = 1f
        }
    }

    fun setTextCountdown(countDownStr: String) {
        val text = itemView.context.getString(R.string.text_edit_story_next_promote_available_time, countDownStr)
        // The red span covers the first place the countdown string appears in the formatted
        // resource text.
        val start: Int = text.indexOf(countDownStr)
        val end: Int = start + countDownStr.length
        val span = SpannableStringBuilder(text)
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextRed)),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.txtNextPromote.text = span
    }
}
