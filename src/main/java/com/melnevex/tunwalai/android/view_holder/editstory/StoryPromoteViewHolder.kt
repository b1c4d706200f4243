/*
 * Shows a story's promote button and, while the promote cooldown runs, a red countdown of when
 * promotion opens again. bindData adds the configured period (2 hours if no setting) to the last
 * promote time to decide whether the button is enabled. If it is not, the holder subscribes to the
 * default EventBus while attached, and each clock tick rebuilds the countdown text. When the
 * countdown string comes back empty, the holder hides the text, unsubscribes and re-enables the
 * button. Attaching the item view rebinds the stored story, and detaching unsubscribes it.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.shared.models.kotlin.visible
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.EditPromoteStoryItemviewBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.PromoteStoryEvent
import java.time.OffsetDateTime
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryPromoteViewHolder(val binding: EditPromoteStoryItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Last story given to bindData; reused when the view is reattached and on every tick refresh.
     */
    var storyDetail: WriterStoryInfo? = null
    var countdownController: CountdownController = CountdownController()

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Rebinding here is what subscribes a holder bound before it was attached, since
                // bindData only registers when the view is attached to a window.
                bindData(storyDetail)
            }

            override fun onViewDetachedFromWindow(v: View) {
                val holder = this@StoryPromoteViewHolder
                // Stops tick callbacks into a holder that is off screen and may be recycled for
                // another item.
                if (EventBus.getDefault().isRegistered(holder)) EventBus.getDefault().unregister(holder)
            }
        })
    }

    fun bindData(storyDetail: WriterStoryInfo?) {
        this.storyDetail = storyDetail
        // Posts the last promote time, or an empty string when it is missing, for a subscriber
        // elsewhere to handle.
        binding.btnPromote.setOnClickListener {
            EventBus.getDefault().post(
                PromoteStoryEvent(
                    storyDetail?.lastestPromoteDatetime ?: ""
                )
            )
        }

        if (this.checkCanPromoteThisStory(storyDetail?.lastestPromoteDatetime ?: "")) {
            binding.txtNextPromote.gone()
            binding.btnPromote.isEnabled = true
        } else {
            binding.txtNextPromote.visible()
            binding.btnPromote.isEnabled = false
            // EventBus throws if the same subscriber registers twice, hence the isRegistered
            // guard.
            if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        }
    }

    fun updateTextCountDown() {
        // Shows the formatted last promote time first; the countdown string below replaces it when
        // it is non-empty.
        setTextCountdown(DateUtils.format(storyDetail?.lastestPromoteDatetime, "dd MMM yyyy HH:mm"))
        storyDetail?.let {
            if (null != binding.txtNextPromote) {
                val str = countdownController.updateTextCountDownWithHours(
                    it.lastestPromoteDatetime ?: "",
                    AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
                )
                if (str.isNotEmpty()) {
                    binding.txtNextPromote.visible()
                    setTextCountdown(str)
                } else {
                    binding.txtNextPromote.gone()
                    // An empty countdown means the cooldown has ended, so ticks stop and the
                    // button is restored to enabled at full alpha.
                    if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
                    disablePromoteButton(false)
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the tick handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(tickInfo: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    /**
     * Example: last promote at 10:00 with a 2-hour period allows promotion only after 12:00. An
     * empty time, or one that parseToDate returns null for, counts as allowed.
     */
    fun checkCanPromoteThisStory(time: String?): Boolean {
        if (time.isNullOrEmpty()) return true
        val promoteHours = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
        val currentTime = OffsetDateTime.now()
        val lastPromoteTime =
            DateUtils.parseToDate(
                time
            )?.plusHours(promoteHours.toLong())
        return lastPromoteTime?.let { currentTime.isAfter(it) } ?: true

    }

    /**
     * true disables the button and dims it to 0.3 alpha; false enables it at full opacity.
     */
    fun disablePromoteButton(isPromote: Boolean) {
        if (isPromote) {
            binding.btnPromote.isEnabled = false
            binding.btnPromote.alpha = 0.3f
        } else {
            binding.btnPromote.isEnabled = true
            binding.btnPromote.alpha = 1f
        }
    }

    fun setTextCountdown(time: String) {
        val textString = itemView.context.getString(R.string.text_edit_story_next_promote_available_time, time)
        // Only the first match of time inside the formatted resource string is colored red.
        val startIndex: Int = textString.indexOf(time)
        val endIndex: Int = startIndex + time.length
        val spannable: Spannable = SpannableStringBuilder(textString)
        spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextRed)),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        binding.txtNextPromote.text = spannable
    }
}
