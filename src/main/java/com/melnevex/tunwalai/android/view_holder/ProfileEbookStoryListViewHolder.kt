/*
 * Fills one ebook row in a list. It loads the cover with Glide, sets the title and an optional
 * author, opens the ebook detail screen on click, and shows a price area. The price area shows
 * either a flash-sale countdown with the promotion price or the full price. While a countdown is
 * showing, the holder stays registered on EventBus, and each ClockManager.TickInfo event on the
 * main thread recomputes the price area from the stored item. The holder unregisters when no
 * countdown applies or when the row is detached. On reattach, the price area is rebuilt, which
 * registers the holder again if the countdown is still running.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookListItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfileEbookStoryListViewHolder(
  private val binding: VhEbookListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Each holder owns its own controller, which turns a sale start time and a length in days into
   * countdown text.
   */
  private var controller: CountdownController = CountdownController()
  /**
   * Holds the item from the most recent bind, so the tick handler and the attach listener can
   * refresh the price without a rebind; before the first bind it is null and both do nothing.
   */
  private var mData: EbookCategoryInfo? = null

  init {
    // Ticks are received only while the row is attached to a window.
    itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        // setPriceEbook registers again only if the countdown text is still non-empty, so a row
        // scrolled back on screen resumes ticking.
        mData?.let { setPriceEbook(it) }
      }

      override fun onViewDetachedFromWindow(v: View) {
        // The guard is needed because the holder is registered only while a countdown is showing.
        if (EventBus.getDefault().isRegistered(this@ProfileEbookStoryListViewHolder)) {
          EventBus.getDefault().unregister(this@ProfileEbookStoryListViewHolder)
        }
      }
    })
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onTick(tickInfo: ClockManager.TickInfo) {
    mData?.let { setPriceEbook(mData) }
  }

  fun bind(
    mData: EbookCategoryInfo?,
    isFromHistorySearch: Boolean,
    eventSource: AmplitudeTrackingController.EventSource?,
    eventViewIndexName: String?
  ) {
    // This is stored before setPriceEbook runs, so after recycling the ticks and reattach use the
    // newest item rather than the old one.
    this.mData = mData
    Glide.with(itemView)
      .load(mData?.coverImageUrl)
      .listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: Target<Drawable>?,
          isFirstResource: Boolean
        ): Boolean = false

        override fun onResourceReady(
          resource: Drawable?,
          model: Any?,
          target: Target<Drawable>?,
          dataSource: DataSource?,
          isFirstResource: Boolean
        ): Boolean {
          (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
          // Returning false lets Glide put the drawable into the target itself; the postponed
          // enter transition resumes only when a cover loads, and the context must be an
          // AppCompatActivity for the cast.
          return false
        }
      })
      .apply(
        RequestOptions()
          .placeholder(com.melnevex.tunwalai.android.dev.ezy.R.drawable.cover)
          .centerCrop()
      )
      .into(binding.imageViewCover)
    binding.textViewTitle.text = mData?.title
    // Rows coming from search history hide the author line entirely.
    if (isFromHistorySearch) {
      binding.textViewWriterName.visibility = View.GONE
    } else {
      binding.textViewWriterName.visibility = View.VISIBLE
      binding.textViewWriterName.text = mData?.authorName
    }

    // The listener captures this bind's arguments, so each rebind replaces it with the new item's
    // id and tracking values.
    itemView.setOnClickListener {
      ActivityNavigate.instance.onOpenEbookDetailActivity(
        itemView.context,
        mData?.id?.toString(),
        cardThumbnailImage = mData?.coverImageUrl,
        source = eventSource,
        eventRecommend = eventViewIndexName
      )
    }
    setPriceEbook(mData)
  }

  /**
   * There are three outcomes: a flash sale with non-empty countdown text shows the countdown and
   * promotion price and keeps ticks on; a flash sale with empty text shows the full price; no
   * flash sale shows the full price, or hides the price when there is none.
   */
  private fun setPriceEbook(info: EbookCategoryInfo?) {
    info?.flashSale?.let { flashSaleInfo ->
      val flashSaleTime = controller.updateTextCountDown(
        flashSaleInfo.startDateTime,
        flashSaleInfo.durationDay
      )
      // Empty countdown text is treated as no running sale, which stops the tick subscription.
      if (flashSaleTime.isNotEmpty()) {
        // EventBus throws if the same subscriber registers twice, and this runs on every tick, so
        // the check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
          EventBus.getDefault().register(this)
        }
        binding.textViewFlashSale?.apply {
          text = flashSaleTime
        }

        binding.textViewPrice?.apply {
          visibility = View.VISIBLE
          text = NumberUtils.getEbookDisplayPrice(flashSaleInfo.promotionPriceTier.price)
          setTextColor(
            EbookUtils.getEbookPriceTextColor(
              itemView.context,
              flashSaleInfo.promotionPriceTier.price
            )
          )
        }
        binding.textViewFlashSale?.visibility = View.VISIBLE
      } else {
        if (EventBus.getDefault().isRegistered(this)) {
          EventBus.getDefault().unregister(this)
        }
        binding.textViewFlashSale?.visibility = View.GONE
        // If fullPrice is null in this branch, the price view keeps whatever visibility and text
        // it had before.
        info.fullPrice?.let { fullPrice ->
          binding.textViewPrice?.visibility = View.VISIBLE
          binding.textViewPrice?.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
          binding.textViewPrice.setTextColor(
            EbookUtils.getEbookPriceTextColor(
              itemView.context,
              fullPrice.price
            )
          )
        }
      }
      binding.textViewFlashSale?.let {
        // In TextViewCompat's auto-size, the last argument 2 is TypedValue.COMPLEX_UNIT_SP, so the
        // countdown text sizes itself from 16 to 28 sp in 2 sp steps; this applies whenever a
        // flash sale exists.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
          it,
          16,
          28,
          2,
          2
        )
      }
    } ?: run {
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this)
      }
      binding.textViewFlashSale?.visibility = View.GONE
      info?.fullPrice?.let { fullPrice ->
        binding.textViewPrice?.visibility = View.VISIBLE
        binding.textViewPrice?.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
        binding.textViewPrice.setTextColor(
          EbookUtils.getEbookPriceTextColor(
            itemView.context,
            fullPrice.price
          )
        )
      } ?: run {
        // With neither a flash sale nor a full price, the row shows no price.
        binding.textViewPrice?.visibility = View.GONE
      }
    }
  }
}
