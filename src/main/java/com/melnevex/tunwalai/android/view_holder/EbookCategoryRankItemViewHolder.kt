/*
 * Renders one ranked e-book row and keeps its flash-sale countdown current by listening for clock
 * ticks on the default EventBus. bind stores the item in mInfo, fills the cover, text and badges,
 * and hands pricing to setFlashSaleLayout. setFlashSaleLayout also runs on every
 * ClockManager.TickInfo and whenever the row is reattached to a window. The holder stays
 * subscribed while a countdown is showing, and unsubscribes when the countdown text comes back
 * empty or the view detaches. setFlashSaleLayout reads mInfo, so ticks and reattachment draw
 * nothing until bind has run.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryRankingItemBinding
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EbookCategoryRankItemViewHolder(val binding: VhEbookCategoryRankingItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The item from the last bind; tick and attach callbacks redraw from it and do nothing while
     * it is null.
     */
    var mInfo: EbookCategoryInfo? = null
    /**
     * Each holder has its own countdown formatter; its text for the current sale decides whether
     * this row keeps listening for ticks.
     */
    var controller = CountdownController()

    /**
     * Registering at construction means ticks arrive even before bind; setFlashSaleLayout drops
     * the subscription once no countdown is running.
     */
    init {
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Reattachment re-renders the price, and with a running countdown re-registers the
                // holder after the detach callback below unregistered it.
                setFlashSaleLayout(mInfo)
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@EbookCategoryRankItemViewHolder)) {
                    EventBus.getDefault().unregister(this@EbookCategoryRankItemViewHolder)
                }
            }
        })
    }

    /**
     * Each tick recomputes the countdown text, so the label advances and the row switches to the
     * full price once that text is empty.
     */
    @Subscribe
    fun onTick(tickInfo: ClockManager.TickInfo) {
        setFlashSaleLayout(mInfo)
    }

    fun bind(mInfo: EbookCategoryInfo?, source: AmplitudeTrackingController.EventSource?) {
        this.mInfo = mInfo
        Glide.with(itemView).load(mInfo?.coverImageUrl).apply(
            RequestOptions().placeholder(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_place_holder)
        ).into(binding.imageViewCover)
        binding.textViewTitle.text = mInfo?.title
        binding.textViewAuthorName.text = mInfo?.authorName
        val exclusiveType = mInfo?.exclusiveType
        binding.badgeExclusive.isVisible = exclusiveType != ExclusiveType.NoneExclusive
        // With no exclusive type, the resource falls back to 0.
        binding.badgeExclusive.setImageResource(exclusiveType?.drawableRes ?: 0)
        setFlashSaleLayout(mInfo)


        itemView.setOnClickListener {
            ActivityNavigate.instance.onOpenEbookDetailActivity(
                itemView.context,
                storyID = mInfo?.id?.toString(),
                cardThumbnailImage = mInfo?.coverImageUrl,
                source = source
            )
        }
        // Items without a display content type get the e-book icon.
        binding.imageViewContentType.setImageResource((mInfo?.displayContentType
                ?: DisplayContentType.Ebook).drawableRes)
    }

    fun setFlashSaleLayout(info: EbookCategoryInfo?) {
        // Null info leaves every price view as it was.
        info ?: return
        if (info.flashSale != null) {
            val duration = controller.updateTextCountDown(
                info.flashSale!!.startDateTime,
                info.flashSale!!.durationDay
            )
            // An empty countdown string is treated as no running sale, so the row shows the full
            // price and stops listening.
            if (duration.isNotEmpty()) {
                if (EventBus.getDefault().isRegistered(this).not()) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSaleDuration.text = duration
                binding.textViewPrice.text =
                    NumberUtils.getEbookDisplayPrice(info.flashSale!!.promotionPriceTier.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        itemView.context,
                        info.flashSale!!.promotionPriceTier.price
                    )
                )
                binding.imageViewFlashSaleDuration.visible()
                binding.textViewFlashSaleDuration.visible()

            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewPrice.text =
                    NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(
                        itemView.context,
                        info.fullPrice.price
                    )
                )
                binding.imageViewFlashSaleDuration.gone()
                binding.textViewFlashSaleDuration.gone()
            }

        } else {
            binding.textViewPrice.text =
                NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
            binding.textViewPrice.setTextColor(
                EbookUtils.getEbookPriceTextColor(
                    itemView.context,
                    info.fullPrice.price
                )
            )
            binding.imageViewFlashSaleDuration.gone()
            binding.textViewFlashSaleDuration.gone()
        }
    }
}
