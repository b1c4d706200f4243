/*
 * Shows one flash-sale e-book row (cover, rating, discount, struck-through full price, sale price,
 * exclusive badge) and keeps its countdown text live. The holder subscribes itself to the default
 * EventBus while a countdown is running, and each ClockManager.TickInfo posted on the main thread
 * rewrites the countdown. It unsubscribes when the countdown runs out, when the row is rebound to
 * a book with no running sale, or when the view leaves the window. It subscribes again on
 * reattach, so recycled rows never keep ticking for a book they no longer show.
 */
package com.melnevex.tunwalai.android.view_holder

import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.EBookFlashSalePromotionInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.PromotionEBookAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.EbookPromotionItemviewBinding
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The holder itself is the EventBus subscriber, so registration state belongs to this instance and
 * must be undone on detach.
 */
class PromotionEBookViewHolder(val binding: EbookPromotionItemviewBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the last bound book; the attach listener and tick handler read it, so bindInfo must
     * set it before any countdown check.
     */
    var info: EBookFlashSalePromotionInfo? = null
    var countdownController: CountdownController = CountdownController()

    init {
        // Detaching unregisters the holder, so attaching has to register again if the bound sale
        // is still counting down.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // With nothing bound yet, or no flash sale, the holder stays unsubscribed.
                val flashSale = info?.flashSale ?: return
                // The isRegistered check keeps EventBus from rejecting a second registration of
                // the same subscriber.
                if (countdownController.shouldInitCountDownEBook(flashSale.startDateTime, flashSale.durationDay) &&
                    !EventBus.getDefault().isRegistered(this@PromotionEBookViewHolder)
                ) {
                    EventBus.getDefault().register(this@PromotionEBookViewHolder)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@PromotionEBookViewHolder)) {
                    EventBus.getDefault().unregister(this@PromotionEBookViewHolder)
                }
            }
        })
    }

    /**
     * Every clock tick only refreshes the text; stopping is decided inside updateTextCountDown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    /**
     * Returns the discount as "N%" with at most one decimal. For example, full 200.0 and sale
     * 150.0 give (50/200)*100 = 25 and "25%", while full 99.0 and sale 33.0 give "66.7%". A
     * missing or zero price on either side gives "100%".
     */
    fun getPercentDiscount(): String {
        val salePrice = this.info?.flashSale?.promotionPriceTier?.price ?: 0.0
        val fullPrice = this.info?.fullPrice?.price ?: 0.0

        val percent =
            if (salePrice == 0.0 || fullPrice == 0.0) "100" else DecimalFormat("#.#").format(
                ((fullPrice - salePrice) / fullPrice).toFloat() * 100
            )

        return "$percent%"
    }

    /**
     * Rebinding a recycled holder replaces info first, then registers or unregisters to match the
     * new book's sale.
     */
    fun bindInfo(book: PromotionEBookAdapter.OnClickItemEBook?, info: EBookFlashSalePromotionInfo?) {
        this.info = info
        binding.txtTitle.text = info?.title
        binding.txtWriter.text = info?.authorName
        binding.txtRating.text = NumberUtils.getNumberFormat(info?.rating ?: 0, 1)
        binding.ratingBar.rating = info?.rating?.toFloat() ?: 0f


        Glide.with(itemView.context)
            .load(info?.coverImageUrl)
            .into(binding.imgCover)

        binding.txtPercentDiscount.text = "-${getPercentDiscount()}"

        // Without a flash sale the full and sale price fields are not written, so they keep
        // whatever the previous bound item left there.
        info?.flashSale?.let { flashSale ->
            if (countdownController.shouldInitCountDownEBook(
                    flashSale.startDateTime,
                    flashSale.durationDay
                )
            ) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                // Renders the countdown at once, so the row does not wait for the first tick.
                updateTextCountDown()

            } else {
                binding.txtCountdown.text = "00:00:00"
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }
            binding.txtFullPrice.text =
                NumberUtils.getEbookDisplayPrice(info.fullPrice.price).let {
                    SpannableString(it).apply {
                        // Flags 0 apply a strikethrough from the first to the last character of
                        // the formatted full price.
                        setSpan(StrikethroughSpan(), 0, it.length, 0)
                    }
                }


            binding.txtPrice.text = NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
            binding.txtPrice.setTextColor(ContextCompat.getColor(itemView.context,R.color.colorTextRed))
        } ?: run{
            binding.txtCountdown.text = "00:00:00"
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }



        // Only NoneExclusive hides the badge; any other value, including a null type, leaves it
        // shown.
        binding.badgeExclusive.visibility = if (info?.exclusiveType == ExclusiveType.NoneExclusive) View.GONE
        else View.VISIBLE
        binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)


        // The price text and the whole row report the same click, passing the cover view and this
        // book.
        binding.txtPrice.setOnClickListener {
            book?.onEbookClick(binding.imgCover, info)
        }
        itemView.setOnClickListener {
            book?.onEbookClick(binding.imgCover, info)
        }
    }


    /**
     * Asks the controller for the remaining time. An empty result means the sale has ended, so the
     * text is pinned to "00:00:00" and the holder stops listening to ticks.
     */
    fun updateTextCountDown() {
        if (info == null) return
        binding.txtCountdown.let {
            it.visibility = View.VISIBLE
            val time = countdownController.updateTextCountDown(
                this.info?.flashSale?.startDateTime ?: "",
                this.info?.flashSale?.durationDay ?: 0
            )
            if (time.isNotEmpty()) {
                binding.txtCountdown.text = time
            } else {
                binding.txtCountdown.text = "00:00:00"
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
            }
        }

    }

}
