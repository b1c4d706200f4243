/*
 * Shows the first ebook of a profile store-front section as a tappable card and keeps its price
 * area in step with a flash-sale countdown. bind fills the views and decides whether this holder
 * should receive EventBus clock ticks. The attach listener in init subscribes a row that was bound
 * before it reached the window, and detaching drops the subscription. Each tick calls
 * setPriceEbook, which asks the controller for the countdown text and shows either the promotion
 * price with the struck-through full price, or only the full price. When the countdown text is
 * empty it also unsubscribes. ebookDetail is the state shared by bind, the listeners and the tick
 * handler.
 */
package com.melnevex.tunwalai.android.flow.profile.main

import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.StoreFrontEbookItem
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileRecommendEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.getString
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.Util
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileRecommendEbookViewHolder(
    val binding: VhProfileRecommendEbookBinding
) : ProfileStoreFrontViewHolder(binding.root) {

    /**
     * Set only by bind. The click listener, the attach listener and onTick read it when they run,
     * so they act on the ebook bound last.
     */
    var ebookDetail: StoreFrontEbookItem? = null
    /**
     * One per holder. It is asked whether a countdown should start and for its current text; an
     * empty text is taken to mean no running sale.
     */
    val controller: CountdownController = CountdownController()

    init {
        // Ticks are only received while the row is attached to a window.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Uses the ebook kept from the last bind. Without a flash sale nothing is
                // subscribed.
                ebookDetail?.flashSale?.let { flashSale ->
                    if (controller.shouldInitCountDownEBook(flashSale.startDateTime, flashSale.durationDay) &&
                        !EventBus.getDefault().isRegistered(this@ProfileRecommendEbookViewHolder)
                    ) {
                        EventBus.getDefault().register(this@ProfileRecommendEbookViewHolder)
                        // Repaints the price at once, so the row does not show old countdown text
                        // until the next tick arrives.
                        setPriceEbook(ebookDetail)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // The attach listener subscribes again later if the sale is still running.
                unregisterEventBus()
            }
        })
    }

    override fun bind(item: StoreFrontResponseModel) {
        binding.textViewHeader.text = item.title
        // On a null introduction, toString() yields "null", but the next line hides the group in
        // that case.
        binding.textViewDescription.text = getString(R.string.quoted_formatted, item.introduction.toString())
        binding.groupDescription.visibility = if (item.introduction.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A null or empty list skips this block. When skipped, the
        // previous ebookDetail and EventBus registration are kept.
        item.ebooks?.firstOrNull()?.let { ebookItem ->
            ebookDetail = ebookItem
            // The listener reads ebookDetail when tapped, but item.storeFrontType is fixed from
            // this bind.
            binding.layoutItem.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context,
                    ebookDetail?.linkUrl,
                    ebookDetail?.itemName,
                    null,
                    AmplitudeTrackingController.EventSource.USER_PROFILE,
                    AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                        profileSectionType = item.storeFrontType
                    )
                )
            }
            Glide.with(itemView).load(ebookDetail?.imageUrl).apply(RequestOptions().placeholder(R.drawable.cover).transform(FitCenter(), CenterCrop())).into(binding.imageViewCover)
            // Any exclusiveType other than NoneExclusive, null included, makes the badge visible.
            binding.badgeExclusive.visibility = if (ebookDetail?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            binding.badgeExclusive.setImageResource(ebookDetail?.exclusiveType?.drawableRes ?: 0)
            binding.textViewTitle.text = ebookDetail?.itemName ?: "-"
            binding.textViewCategory.text = ebookDetail?.categoryName ?: "-"
            // Formats with the default locale, so 3.75 shows as "3.8", and some locales use a
            // comma separator.
            binding.textViewRating.text = String.format("%.1f", ebookDetail?.rating ?: 0f)
            // A missing or exactly zero rating hides the text.
            binding.textViewRating.visibility = if ((ebookDetail?.rating ?: 0f) != 0f) View.VISIBLE else View.GONE
            binding.textViewChapterCount.text = Util.getCoolFormat(ebookDetail?.chapterCount ?: 0)
            binding.textViewDownloadCount.text = Util.getCoolFormat(ebookDetail?.downloadCount ?: 0)

            // Clock ticks are only needed while a flash sale countdown is running
            if (ebookDetail?.flashSale != null) {
                // Bind runs again on recycled holders. EventBus throws if the same subscriber
                // registers twice, hence the check. A row bound off the window is registered by the
                // attach listener instead.
                if (controller.shouldInitCountDownEBook(ebookDetail?.flashSale?.startDateTime, ebookDetail?.flashSale?.durationDay ?: 0)) {
                    if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                } else {
                    // Clears a subscription left by an earlier bind of a recycled holder whose
                    // sale has now ended.
                    unregisterEventBus()
                }
            } else {
                // Same as above, for an ebook that carries no flash sale at all.
                unregisterEventBus()
            }
            // Always paints the price here, so a row with no sale still gets the full price and
            // brown colour.
            setPriceEbook(ebookDetail)
        }
    }

    /**
     * Called from detach, bind and setPriceEbook; the check turns extra calls into no-ops.
     */
    fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun setPriceEbook(item: StoreFrontEbookItem?) {
        // A null item leaves every price view unchanged.
        if (item == null) return

        // A missing start date is passed as "" and a missing duration as 0; the returned text
        // alone picks the branch below.
        val countDownText = controller.updateTextCountDown(
            startDateTime = item.flashSale?.startDateTime ?: "",
            duration = item.flashSale?.durationDay ?: 0
        )

        if (countDownText.isNotEmpty()) {
            binding.textViewFlashSaleCountdown.visibility = View.VISIBLE
            binding.textViewFlashSaleCountdown.text = countDownText
            binding.badgeFlashsale.visibility = View.VISIBLE
            binding.textViewPrice.setTextColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextRed))
            // A missing promotion price is displayed as the result of getEbookDisplayPrice(0.0).
            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(item.flashSale?.promotionPriceTier?.price ?: 0.0)
            binding.textViewFullPrice.visibility = View.VISIBLE
            val text = SpannableStringBuilder()
            val strikethroughSpan = StrikethroughSpan()
            // The builder is empty here, so index is 0.
            var index = text.length
            text.append(NumberUtils.getEbookDisplayPrice(item.fullPrice?.price ?: 0.0))
            // The end works out to text.length, so the strike covers the whole price string; a
            // 5-character price gets a span from 0 to 5.
            text.setSpan(strikethroughSpan, index, index + text.length - index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textViewFullPrice.text = text
        } else {
            // Ticks stop for this row once the countdown text is empty. Only bind or the attach
            // listener can subscribe it again.
            unregisterEventBus()
            binding.textViewFlashSaleCountdown.visibility = View.GONE
            binding.badgeFlashsale.visibility = View.GONE
            binding.textViewPrice.setTextColor(ContextCompat.getColor(context, com.melnevex.shared.models.R.color.colorTextBrown))
            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(item.fullPrice?.price ?: 0.0)
            binding.textViewFullPrice.visibility = View.GONE
        }
    }

    /**
     * Runs on the main thread because it touches views. Each tick repaints from the current
     * ebookDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        setPriceEbook(ebookDetail)
    }
}
