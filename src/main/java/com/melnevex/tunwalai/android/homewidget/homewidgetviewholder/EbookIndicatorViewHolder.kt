/*
 * Renders one ebook card: cover, title, category, author, rating, exclusive badge and a price area
 * that can show a running flash sale. bind stores the model in mData, fills every view and ends
 * with setPriceEbook. While setPriceEbook gets countdown text, the holder stays registered on the
 * default EventBus. Each ClockManager.TickInfo then reaches onTick, which re-runs setPriceEbook on
 * the stored model. When a later pass finds no flash sale or an empty countdown, the holder
 * unregisters itself, so mData must be set before the first price pass.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookIndicatorPlainItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EbookIndicatorViewHolder(val binding: VhEbookIndicatorPlainItemBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * Each holder owns its own controller, and the text it returns decides whether the flash-sale
     * branch is used.
     */
    var controller = CountdownController()
    /**
     * This is the last bound model, read again on every clock tick, so it must match the row
     * currently shown.
     */
    var mData: CategorySubWidgetModel? = null

    /**
     * Ticks arrive only while setPriceEbook keeps the holder registered, and MAIN delivery lets
     * the handler touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let {
            setPriceEbook(it)
        }
    }

    fun bind(mData: CategorySubWidgetModel?, source: AmplitudeTrackingController.EventSource?) {
        this.mData = mData
        Glide.with(itemView)
            .load(mData?.imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                // Both callbacks return false, so Glide still puts the result into imageViewCover.
                // On success the activity's postponed enter transition is resumed, so it starts
                // only once a cover is drawn.
                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                        return false
                }

            })
            .apply(RequestOptions()
                .placeholder(R.drawable.cover)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(binding.imageViewCover)

        binding.textViewTitle.text = mData?.name
        binding.textViewCategory.text = mData?.groupDesc
        binding.textViewWriterName.text = mData?.authorName ?: ""
        val rating = mData?.rating
        // Only an exact 0 hides the count; any other value is shown as its Float text, so 4.5f
        // becomes "4.5".
        if (rating == 0f){
            binding.textReviewCount.gone()
        }else{
            binding.textReviewCount.visible()
            binding.textReviewCount.text = rating.toString()
        }

        setPriceEbook(mData)

        itemView.setOnClickListener {
            ActivityNavigate.instance.onOpenEbookDetailActivity(
                itemView.context,
                mData?.id,
                null,
                mData?.imageUrl,
                null,
                source
            )
        }

        // Any value other than NoneExclusive, including a null type, leaves the badge visible.
        binding.badgeExclusive.visibility = when (mData?.exclusiveType) {
            ExclusiveType.NoneExclusive -> View.GONE
            else -> View.VISIBLE
        }
        binding.badgeExclusive.setImageResource(mData?.exclusiveType?.drawableRes?: 0)
        binding.textViewWriterName.drawableStart(mData?.getGoldMedalDrawableRes()?: 0)
    }

    /**
     * Picks one of three layouts: no model or no flash sale, a flash sale whose countdown text is
     * null or empty, and a running flash sale. The first two show only the full price, or hide the
     * price entirely when fullPrice is null.
     */
    fun setPriceEbook(model: CategorySubWidgetModel?) {
        val flashSale = model?.flashSale
        if (model == null || flashSale == null)  {
            // The registration check is needed because this path runs both on plain binds and on
            // the tick that ends a sale, when the holder may or may not be registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.textViewFlashSale.visibility = View.GONE
            binding.textViewFullPrice.visibility = View.GONE
            val fullPrice = model?.fullPrice
            if (fullPrice != null){
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(itemView.context, false, fullPrice.price))
            }else{
                binding.textViewPrice.visibility = View.GONE
            }
            return
        }

        // The countdown is recomputed on every tick from the sale's start and duration. A null or
        // empty result is treated as a sale that is not running.
        val countdownDisplay = controller.updateTextCountDown(flashSale.startDateTime, flashSale.durationDay)
        if (countdownDisplay.isNullOrEmpty()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.textViewFlashSale.visibility = View.GONE
            binding.textViewFullPrice.visibility = View.GONE
            val fullPrice = model.fullPrice
            if (fullPrice != null){
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(itemView.context, false, fullPrice.price))
            }else{
                binding.textViewPrice.visibility = View.GONE
            }
        } else {
            // EventBus rejects registering the same subscriber twice, and this branch runs on
            // every tick, so the check is required.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            binding.textViewFlashSale.visibility = View.VISIBLE
            binding.textViewFullPrice.visibility = View.VISIBLE
            binding.textViewFlashSale.text = countdownDisplay

            binding.textViewPrice.visibility = View.VISIBLE
            // The promotion tier price becomes the main price, coloured with the flash-sale flag
            // set to true.
            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
            binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(itemView.context, true, flashSale.promotionPriceTier.price))

            // The same input is formatted twice, so the span from 0 to that length strikes through
            // the whole string. A missing full price is formatted as 0.0.
            val fullPrice = SpannableString(NumberUtils.getEbookDisplayFullPrice(model.fullPrice?.price?: 0.0))
            fullPrice.setSpan(
                StrikethroughSpan(),
                0,
                NumberUtils.getEbookDisplayFullPrice(model.fullPrice?.price?: 0.0).length,
                0
            )
            binding.textViewFullPrice.text = fullPrice
        }
    }

}
