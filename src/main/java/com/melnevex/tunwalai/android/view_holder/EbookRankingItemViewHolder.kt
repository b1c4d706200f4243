/*
 * Binds one ranking entry: its rank number, title, author, category, cover, regular price and
 * exclusive badge, with a click that opens the e-book detail screen. When the item has a flash
 * sale that CountdownController accepts, bind also shows a struck-through full price, the
 * promotion price or a free label, and the countdown. It then registers the holder for
 * ClockManager ticks, and each tick rewrites the countdown from the stored info. The attach
 * listener and bind share the registration: bind registers or unregisters the holder depending on
 * the sale state, and detaching from the window always unregisters it.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookRankingItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Each holder registers itself on the default EventBus while it is attached and shows a running
 * sale, so clock ticks keep its countdown text current while it is reused for different items.
 */
class EbookRankingItemViewHolder(val binding: VhEbookRankingItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Kept on the holder so that tick callbacks can recompute the countdown for whichever item is
     * currently bound.
     */
    var info: CategorySubWidgetModel? = null
    /**
     * One controller per holder, reused across binds.
     */
    var controller: CountdownController = CountdownController()

    /**
     * Runs on the main thread for each posted TickInfo. The event itself is ignored, and the text
     * is rebuilt from info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    init {
        // Each registration is guarded by isRegistered because EventBus throws when an object is
        // registered twice. Re-attaching only re-registers while the countdown is visible, so rows
        // that are off screen receive no ticks.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (binding.textViewSaleCountdown.visibility == View.VISIBLE && !EventBus.getDefault().isRegistered(this@EbookRankingItemViewHolder)) {
                    EventBus.getDefault().register(this@EbookRankingItemViewHolder)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@EbookRankingItemViewHolder)) {
                    EventBus.getDefault().unregister(this@EbookRankingItemViewHolder)
                }
            }
        })
    }

    fun bind(info: CategorySubWidgetModel?, source: AmplitudeTrackingController.EventSource) {
        // Sale-only views are reset first so that a reused holder does not keep the previous
        // item's sale state.
        binding.textViewFullPrice.visibility = View.GONE
        this.info = info
        // Rank is the adapter position plus one, so the first row shows 1.
        binding.textViewPosition.text = (adapterPosition + 1).toString()
        binding.textViewTitle.text = info?.name
        binding.textViewAuthorName.text = info?.authorName ?: ""
        binding.textViewCategory.text = info?.groupDesc ?: ""
        // This sets the regular price and its non-sale colour; the flash-sale branch overwrites
        // both.
        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(info?.fullPrice?.price ?: 0.0)
        binding.textViewPrice.setTextColor(
                EbookUtils.getEbookFlashSalePriceTextColor(
                        itemView.context,
                        false,
                        info?.fullPrice?.price ?: 0.0
                )
        )

        Glide.with(itemView)
                .load(info?.imageUrl)
                .apply(RequestOptions().placeholder(R.drawable.cover))
                .into(binding.imageViewCover)

        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    itemView.context,
                    info?.id,
                    null,
                    info?.imageUrl,
                    null,
                    source)
        }

        binding.iconFlashsale.visibility = View.GONE
        binding.textViewSaleCountdown.visibility = View.GONE
        if (this.info?.flashSale != null) {

            // The controller decides from the start time and the duration in days; a missing start
            // becomes an empty string and a missing duration becomes 0.
            if (controller.shouldInitCountDownEBook(this.info?.flashSale?.startDateTime
                            ?: "", this.info?.flashSale?.durationDay ?: 0)) {
                binding.iconFlashsale.visibility = View.VISIBLE
                binding.textViewSaleCountdown.visibility = View.VISIBLE
                binding.textViewFullPrice.visibility = View.VISIBLE
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }

                // The strikethrough spans the whole formatted full price, from index 0 to its
                // length.
                val spannable = SpannableString("${NumberUtils.getEbookDisplayFullPrice(info?.fullPrice?.price ?: 0.0)}")
                spannable.setSpan(
                        StrikethroughSpan(),
                        0,
                        "${NumberUtils.getEbookDisplayFullPrice(info?.fullPrice?.price ?: 0.0)}".length,
                        0
                )
                binding.textViewFullPrice.text = spannable

                val price = info?.flashSale?.promotionPriceTier?.price ?: 0.0

                // A promotion price of exactly 0.0, which includes a missing tier, shows the free
                // text. For example, 49.0 is formatted as a price instead.
                if (price == 0.0) {
                    itemView.findViewById<TextView>(R.id.text_view_price)!!.text = itemView.context.getString(R.string.text_ebook_free)
                } else {
                    itemView.findViewById<TextView>(R.id.text_view_price)!!.text = NumberUtils.getEbookDisplayPrice(this.info?.flashSale?.promotionPriceTier?.price ?: 0.0)
                }

                // The price colour is recomputed with the sale flag set to true and the promotion
                // price.
                binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                                itemView.context,
                                true,
                                price
                        )
                )
            } else {
                // A sale exists but no countdown applies, so the holder stops listening for ticks.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }
        }

        val typeExclusive = this.info?.exclusiveType
        // Any value other than NoneExclusive, including null, leaves the badge visible. Its image
        // comes from the enum's drawableRes, or 0 when that is absent.
        binding.badgeExclusive.visibility = if (typeExclusive == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
        binding.badgeExclusive.setImageResource(this.info?.exclusiveType?.drawableRes ?: 0)

        // Puts the gold medal drawable at the start of the author name, or 0 when info gives none.
        binding.textViewAuthorName.drawableStart(this.info?.getGoldMedalDrawableRes() ?: 0)
    }

    /**
     * Does nothing until an item is bound. Otherwise it passes the same start time and duration
     * that bind checked to the controller.
     */
    fun updateTextCountDown() {
        if (this.info != null) {
            itemView.findViewById<TextView>(R.id.text_view_sale_countdown)!!.text = controller.updateTextCountDown(info?.flashSale?.startDateTime
                    ?: "", info?.flashSale?.durationDay
                    ?: 0)
        }
    }
}
