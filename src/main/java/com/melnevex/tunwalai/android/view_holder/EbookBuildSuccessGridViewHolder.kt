/*
 * Displays one of the user's ebooks as a grid cell with its cover, title, chapter count, exclusive
 * badge and a status overlay or flash-sale countdown. The holder subscribes itself to EventBus
 * clock ticks while its view is attached. Each tick re-runs updateTextCountDown against whichever
 * EBookUpdateInfo was bound last. The holder unregisters itself when no countdown applies: no
 * flash sale, not publishing, or a flash sale that has ended. bindInfo must store mInfo before it
 * registers and refreshes, because the refresh reads only the field.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.MyEBookSectionAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookStatusGridBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.NumberUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EbookBuildSuccessGridViewHolder(val binding: VhEbookStatusGridBinding) :
        RecyclerView.ViewHolder(binding.root) {
    /**
     * There is one controller per holder. It decides whether a flash-sale countdown is running and
     * produces the countdown text from the start time and duration in days.
     */
    var controller = CountdownController()
    /**
     * Holds the last bound info, which every tick reads. While it is null, updateTextCountDown
     * leaves the views untouched.
     */
    var mInfo: EBookUpdateInfo? = null

    init {
        try {
            // Registered while the cell is attached to the window. Each tick acts on whichever
            // mInfo was bound last.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    registerClock()
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Guarded because updateTextCountDown may already have unregistered this
                    // holder. Detached, recycled cells stop receiving ticks here.
                    if (EventBus.getDefault().isRegistered(this@EbookBuildSuccessGridViewHolder))
                        EventBus.getDefault().unregister(this@EbookBuildSuccessGridViewHolder)
                }
            })
        } catch (ex: Exception) {
        }
    }

    private fun registerClock() {
        // EventBus throws if a subscriber is registered twice, so registration is skipped when it
        // is already active.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    fun bindInfo(mInfo: EBookUpdateInfo?, section: MyEBookSectionAdapter.OnClickSection?) {
        this.mInfo = mInfo
        // The attach callback does not fire again when a cell that is already on screen is
        // rebound, so registration happens here too. This also revives ticks for a holder that an
        // earlier refresh unregistered.
        if (ViewCompat.isAttachedToWindow(itemView)) registerClock()
        // A null mInfo or a null exclusiveType also compares unequal to NoneExclusive, so the
        // badge is shown in those cases. Its image resource is then 0.
        val visibilityExclusive = if (mInfo?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.visibility = visibilityExclusive
        binding.badgeExclusive.setImageResource(mInfo?.exclusiveType?.drawableRes ?: 0)

        // The overlay is reset to hidden before each bind, so a recycled cell does not keep an
        // earlier book's overlay. updateTextCountDown shows it again only for the banned,
        // not-published and stop-selling states.
        binding.layoutCoverImg.root.visibility = View.GONE
        Glide.with(itemView.context).load(mInfo?.coverImageUrl)
                .apply(RequestOptions().error(R.drawable.cover))
                .into(binding.imageViewCover)
        binding.textViewTitle.text = mInfo?.title
        // A missing chapter count shows as 0.
        binding.textViewChapterCount.text = "จำนวนตอน: ${mInfo?.chapterCount ?: 0}"

        // Fills in the status immediately instead of waiting for the next clock tick.
        updateTextCountDown()

        itemView.setOnClickListener {
            // Reports the info captured by this bind, not whatever mInfo holds at click time.
            section?.onClickItemInMyEBookList(mInfo)
        }

        binding.imageViewContentType.setImageResource(DisplayContentType.Ebook.drawableRes)
    }

    /**
     * Runs on the main thread because it changes views. The tick payload itself is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    @SuppressLint("SetTextI18n")
    fun updateTextCountDown() {
        mInfo?.apply {
            // The branches are tested in order, so a banned book always gets the ban overlay
            // whatever its publishStatus. Status 0 and any value not matched below only hide the
            // countdown.
            when {
                isBan -> {
                    binding.textViewCountdownTime.visibility = View.GONE
                    binding.layoutCoverImg.root.visibility = View.VISIBLE
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_close_purchase)
                    binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                    binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
                }
                publishStatus == 0 -> {
                    binding.textViewCountdownTime.visibility = View.GONE
                }
                publishStatus == 1 -> {
                    binding.textViewCountdownTime.visibility = View.GONE
                    binding.layoutCoverImg.root.visibility = View.VISIBLE
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_not_published)
                    binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                    binding.layoutCoverImg.textViewCoverDetail.text = "ยังไม่\nเผยแพร่"
                }
                publishStatus == 2 -> {
                    if (isPublish) {
                        binding.textViewCountdownTime.visibility = View.VISIBLE
                        // The countdown shows only for a published book (status 2 and isPublish)
                        // that has a flash sale.
                        flashSale?.apply {
                            if (controller.shouldInitCountDownEBook(
                                    startDateTime,
                                    durationDay
                            )
                            ) {
                                val normalPrice = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                                SpannableString(normalPrice).setSpan(
                                        StrikethroughSpan(), 0,
                                        normalPrice.length,
                                        0
                                )
                                // The countdown label is rebuilt on every tick from the same start
                                // time and duration.
                                binding.textViewCountdownTime.text = controller.updateTextCountDown(
                                        startDateTime,
                                        durationDay
                                )
                            } else {
                                // A sale that has not started yet hides the label but stays
                                // registered, so a later tick can show it once the sale begins.
                                // Otherwise the sale is treated as over and ticks stop until the
                                // next bind or reattach.
                                if (controller.shouldCountDownBeforeStartFlashSaleEBook(startDateTime)) {
                                    binding.textViewCountdownTime.visibility = View.GONE
                                } else if (EventBus.getDefault().isRegistered(this@EbookBuildSuccessGridViewHolder))
                                    EventBus.getDefault().unregister(this@EbookBuildSuccessGridViewHolder)
                            }
                        } ?: run {
                            if (EventBus.getDefault().isRegistered(this@EbookBuildSuccessGridViewHolder))
                                EventBus.getDefault().unregister(this@EbookBuildSuccessGridViewHolder)
                            binding.textViewCountdownTime.visibility = View.GONE
                        }
                    } else {
                        // Status 2 with isPublish false means selling was stopped. The holder
                        // shows the stop-selling overlay and stops listening to ticks.
                        if (EventBus.getDefault().isRegistered(this@EbookBuildSuccessGridViewHolder))
                            EventBus.getDefault().unregister(this@EbookBuildSuccessGridViewHolder)
                        binding.textViewCountdownTime.visibility = View.GONE
                        binding.layoutCoverImg.root.visibility = View.VISIBLE
                        binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_prevent_publish)
                        binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                        binding.layoutCoverImg.textViewCoverDetail.text =
                                itemView.context.getString(R.string.txt_stop_selling)
                    }
                }
                else -> {
                    binding.textViewCountdownTime.visibility = View.GONE
                }
            }
        }
    }

    companion object {}

}
