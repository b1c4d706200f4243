/*
 * Renders one e-book search result and keeps its price area live during a flash sale. bind stores
 * the item and fills in the title, author, cover, badges and tap navigation, then setPriceEbook
 * chooses between a promotion price with a countdown and the full price. While the countdown text
 * is non-empty, the holder subscribes to EventBus ClockManager.TickInfo events, and each tick
 * reruns setPriceEbook. It unsubscribes when that text goes empty, when there is no flash sale, or
 * when the row leaves the window, and it checks again on reattach.
 */
package com.melnevex.tunwalai.android.view_holder

import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookListSearchItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchEbookViewHolder(val binding: VhEbookListSearchItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The last bound item, kept so that ticks, reattachment and taps act on what is currently
     * shown rather than on the bind arguments.
     */
    private var mData: EbookCategoryInfo? = null

    /**
     * One countdown controller per holder; it returns the text for textViewFlashSale from the
     * sale's startDateTime and durationDay.
     */
    private var controller: CountdownController = CountdownController()

    init {
        // Detached rows stop receiving ticks. On reattach the price state is recomputed, which
        // also resubscribes if the sale is still counting down.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                setPriceEbook(mData)
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@SearchEbookViewHolder)) {
                    EventBus.getDefault().unregister(this@SearchEbookViewHolder)
                }
            }
        })
    }

    /**
     * Delivered on the main thread so views can be touched. Each tick redraws the whole price
     * state, so once the countdown text runs out, the next tick switches the row to full price and
     * unsubscribes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let {
            setPriceEbook(it)
        }
    }

    fun bind(data: EbookCategoryInfo?) {
        mData = data
        binding.textViewTitle.setSpanString(data?.title ?: "-")
        binding.textViewWriterName.text = data?.authorName
        // Hidden first; setPriceEbook below shows it again only for a running sale.
        binding.textViewFlashSale.isVisible = false
        Glide.with(itemView)
            .load(data?.coverImageUrl)
            .apply(RequestOptions().placeholder(R.drawable.cover).centerCrop())
            .into(binding.imageViewCover)
        setPriceEbook(mData)

        // Reads mData when tapped, so a recycled holder opens the item it was bound to last; a
        // null id is passed on as null.
        itemView.setOnClickListener {
            ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                itemView.context,
                mData?.id?.toString(),
                cardThumbnailImage = mData?.coverImageUrl,
                source = AmplitudeTrackingController.EventSource.SEARCH
            )
        }
        // Shown for every exclusive type except NoneExclusive; the image falls back to resource id
        // 0 when the type is absent.
        binding.badgeExclusive.isVisible = (data?.exclusiveType != ExclusiveType.NoneExclusive)
        binding.badgeExclusive.setImageResource(data?.exclusiveType?.drawableRes ?: 0)

        binding.imageViewContentType.setImageResource(data?.displayContentType?.drawableRes ?: DisplayContentType.Ebook.drawableRes)
    }


    /**
     * There are three outcomes. A sale with countdown text shows the promotion price. A sale whose
     * countdown text is empty shows the full price. No sale, or a null info, shows the full price,
     * or hides the price when fullPrice is missing. Each branch also matches the EventBus
     * subscription to that state.
     */
    private fun setPriceEbook(info: EbookCategoryInfo?) {
        info?.flashSale?.let {
            val durationText = controller.updateTextCountDown(
                it.startDateTime,
                it.durationDay
            )
            if (durationText.isNotEmpty()) {
                // Clock ticks are only needed while the flash sale countdown is running
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.text = durationText
                binding.textViewFlashSale.visibility = View.VISIBLE
                binding.imageViewBookCoinIcon.isVisible = true
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(it.promotionPriceTier.price)
                binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, it.promotionPriceTier.price))
            } else {
                // An empty countdown text is treated as a sale that is not running, so ticks are
                // no longer needed.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewFlashSale.visibility = View.GONE
                binding.imageViewBookCoinIcon.isVisible = false
                val priceInfo = info.fullPrice
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(priceInfo.price)
                binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, priceInfo.price))
            }
            // Applied in both sale branches: the countdown text auto-sizes between 16sp and 28sp
            // in 2sp steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.textViewFlashSale, 16, 28, 2, TypedValue.COMPLEX_UNIT_SP
            )
        } ?: kotlin.run {
            // No flash sale at all, including a null info: drop any subscription left over from an
            // item previously bound to this recycled holder.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.textViewFlashSale.visibility = View.GONE
            binding.imageViewBookCoinIcon.isVisible = false
            info?.fullPrice?.let {
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(it.price)
                binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, it.price))
            } ?: kotlin.run {
                // Neither a sale nor a full price exists, so the price view is hidden; the coin
                // icon was already hidden above.
                binding.textViewPrice.isVisible = false
            }
        }
    }
}
