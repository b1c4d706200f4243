/*
 * Binds one promoted ebook row in the story detail list and keeps it subscribed to clock ticks
 * only while a flash sale countdown applies. bind fills the title, author, cover, badges and
 * price, and registers or unregisters the holder with the default EventBus. The attach listener
 * repeats the registration check when the row returns to the window and always unregisters on
 * detach. The two paths share the ebook field, and each checks isRegistered first because EventBus
 * rejects a second registration.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhDetailStoryPromotionEbookItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.utils.NumberUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StoryDetailPromotionEbookItemViewHolder(
    val binding: VhDetailStoryPromotionEbookItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created on first use, by bind or the attach listener, whichever runs first.
     */
    val countdownController by lazy { CountdownController() }
    /**
     * Set by bind and read by the attach listener; it is null before the first bind, and then the
     * listener checks the countdown with an empty start time and zero days.
     */
    var ebook: EbookInStoryInfo? = null

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Registers only when the ebook is not known to be purchased, the countdown
                // applies and the holder is not yet registered.
                if (ebook?.isPurchased != true && countdownController.shouldInitCountDownEBook(
                        ebook?.flashSale?.startDateTime ?: "",
                        ebook?.flashSale?.durationDay ?: 0
                    ) && !EventBus.getDefault().isRegistered(this@StoryDetailPromotionEbookItemViewHolder)
                ) {
                    EventBus.getDefault().register(this@StoryDetailPromotionEbookItemViewHolder)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@StoryDetailPromotionEbookItemViewHolder)) {
                    EventBus.getDefault().unregister(this@StoryDetailPromotionEbookItemViewHolder)
                }
            }
        })
    }

    fun bind(listener: OnStoryDetailAdapterListener?, data: EbookInStoryInfo) {
        this.ebook = data
        // A null exclusiveType is not NoneExclusive, so the badge shows and gets image resource 0.
        binding.badgeExclusive.isVisible = ebook?.exclusiveType != ExclusiveType.NoneExclusive
        binding.badgeExclusive.setImageResource(ebook?.exclusiveType?.drawableRes ?: 0)
        binding.textViewTitle.text = ebook?.title
        binding.textViewAuthorName.text = ebook?.authorName
        Glide.with(itemView)
            .load(ebook?.coverImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.cover).centerCrop())
            .into(binding.imageViewCover)
        if (ebook?.isCoinDiscount == true) {
            binding.iconCoinDiscount.visibility = View.VISIBLE
        } else {
            binding.iconCoinDiscount.visibility = View.GONE
        }
        if (ebook?.isUnlockTunwalaiChapter == true) {
            binding.iconEbookUnlockChapter.visibility = View.VISIBLE
        } else {
            binding.iconEbookUnlockChapter.visibility = View.GONE
        }
        // A purchased ebook needs no countdown, so any earlier registration from a recycled row is
        // removed.
        if (ebook?.isPurchased == true) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.textViewPrice.text =
                itemView.context.getString(R.string.text_story_detail_promotion_ebook_purchased)
            binding.textViewPrice.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorTextGray
                )
            )
        } else {
            // The register or unregister decision runs on every bind because a recycled holder may
            // still be registered for a previous ebook.
            if (countdownController.shouldInitCountDownEBook(
                    ebook?.flashSale?.startDateTime ?: "",
                    ebook?.flashSale?.durationDay ?: 0
                )
            ) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
            } else {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }
            val flashSale = ebook?.flashSale
            // A flash sale price wins over the full price; if both are missing the price is 0.0.
            val price = if (flashSale != null) flashSale.promotionPriceTier.price else ebook?.fullPrice?.price
            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(price ?: 0.00)
            binding.textViewPrice.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if ((price ?: 0.00) == 0.00) com.melnevex.shared.models.R.color.colorTextGreen
                    else com.melnevex.shared.models.R.color.colorTextBrown
                )
            )
        }

        itemView.setOnClickListener {
            // Missing id or strings are passed as 0 and empty text; the cover view is passed
            // together with the id, title and cover URL.
            listener?.onOpenEbookClick(
                binding.imageViewCover,
                ebook?.id ?: 0,
                ebook?.title ?: "",
                ebook?.coverImageUrl ?: ""
            )
        }
    }

    /**
     * Delivered on the main thread; this annotated method is what lets EventBus accept the holder
     * when it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        // Ticks are received but not handled.
    }
}
