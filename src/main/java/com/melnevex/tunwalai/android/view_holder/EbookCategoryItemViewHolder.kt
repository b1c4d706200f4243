/*
 * Shows one ebook in a category list with its cover, title, author, exclusive badge, and either
 * its full price or a flash-sale price with a live countdown. The holder subscribes to EventBus
 * clock ticks as soon as it is created. Each tick calls setFlashSaleLayout on the last bound
 * mInfo, which switches between the full-price and flash-sale layouts. That method also subscribes
 * or unsubscribes the holder depending on whether the countdown text is empty. Detaching the view
 * unsubscribes it, and reattaching recomputes the layout, which subscribes again only while a sale
 * countdown is running. A tap opens the ebook detail screen with the bound id, cover URL and
 * tracking source.
 */
package com.melnevex.tunwalai.android.view_holder

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookCategoryItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EbookCategoryItemViewHolder(val binding: VhEbookCategoryItemBinding) : RecyclerView.ViewHolder(
    binding.root
) {
    /**
     * There is one controller per holder. It turns a flash sale's start time and duration in days
     * into countdown text, and null or empty text means no countdown.
     */
    var controller = CountdownController()

    init {
        // Registers before any bind. Ticks that arrive while mInfo is still null return early in
        // setFlashSaleLayout.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // Stops tick updates while the cell is off screen and resumes them when it returns.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Detaching unregistered the holder, so recomputing here re-registers it if the
                // sale countdown is still running and refreshes text that went stale while off
                // screen.
                setFlashSaleLayout(mInfo)
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@EbookCategoryItemViewHolder))
                    EventBus.getDefault().unregister(this@EbookCategoryItemViewHolder)
            }
        })
    }

    /**
     * Holds the last bound info, which the tick handler and the attach callback read.
     */
    var mInfo: EbookCategoryInfo? = null

    /**
     * Uses EventBus's default posting mode, so this runs on whichever thread posts the tick, and
     * the view updates below run on that thread too.
     */
    @Subscribe
    fun onTick(tickInfo: ClockManager.TickInfo) {
        setFlashSaleLayout(mInfo)
    }

    fun bind(mInfo: EbookCategoryInfo?, source: AmplitudeTrackingController.EventSource?) {
        this.mInfo = mInfo
        Glide.with(itemView)
            .load(mInfo?.coverImageUrl)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.ic_place_holder)
            )
            .into(binding.imageViewCover)

        // A null info clears the title and author text.
        binding.textViewItemTitle?.text = mInfo?.title
        binding.textViewAuthorName.text = mInfo?.authorName

        setFlashSaleLayout(this.mInfo)

        itemView.setOnClickListener {
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                it.context as Activity, binding.imageViewCover,
                itemView.context.getString(R.string.ebook_cover_transition_name)
            )
            // Only the id (as a string), the cover URL and the event source are passed. The other
            // two arguments are null.
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                itemView.context,
                mInfo?.id?.toString(),
                null,
                mInfo?.coverImageUrl,
                null,
                source
            )
        }

        // A null info or a null exclusiveType also counts as exclusive here, and shows the badge
        // with image resource 0.
        val visibilityExclusive =
            if (mInfo?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive?.visibility = visibilityExclusive
        binding.badgeExclusive?.setImageResource(mInfo?.exclusiveType?.drawableRes ?: 0)
    }

    fun setFlashSaleLayout(info: EbookCategoryInfo?) {
        // A null info leaves the price and flash-sale views as they are.
        if (info == null) return else {
            info.flashSale?.let { flashSale ->
                val text = controller.updateTextCountDown(
                    flashSale.startDateTime,
                    flashSale.durationDay
                )
                // An empty or null text means no countdown to show. The cell falls back to the
                // full price with its colour, hides the flash-sale strip and stops listening to
                // ticks.
                if (text.isNullOrEmpty()) {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookPriceTextColor(itemView.context, info.fullPrice.price)
                    )
                    binding.layoutFlashSale.visibility = View.GONE
                } else {
                    // A running countdown needs later ticks. The guard avoids EventBus's error on
                    // registering twice.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    binding.textViewFlashSaleDuration.text = text
                    // During the sale the promotion tier's price replaces the full price, and its
                    // text colour is chosen from that promotion price.
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookPriceTextColor(
                            itemView.context,
                            flashSale.promotionPriceTier.price
                        )
                    )
                    binding.layoutFlashSale.visibility = View.VISIBLE
                }
            } ?: run {
                // With no flash sale the full price is shown. The subscription state is left as it
                // is.
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(info.fullPrice.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookPriceTextColor(itemView.context, info.fullPrice.price)
                )
                binding.layoutFlashSale.visibility = View.GONE
            }
        }
    }
}
