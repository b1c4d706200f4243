/*
 * Renders a plain e-book card from a CategorySubWidgetModel and switches its price area between a
 * flash-sale layout with a countdown and a full-price layout. bind stores the model in mData,
 * loads the cover through Glide, fills the text and badges, and calls setPriceEbook. setPriceEbook
 * also runs on every ClockManager.TickInfo and when the card reattaches. The holder joins the
 * default EventBus only when setPriceEbook finds a non-empty countdown. It leaves when the
 * countdown ends, when the model has no sale, or when the view detaches. Ticks are delivered on
 * the main thread, so the handler can update views directly.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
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
import com.melnevex.tunwalai.android.databinding.VhEbookPlainItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.drawableStart

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EbookItemViewHolder(val binding: VhEbookPlainItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The model from the last bind; tick and attach callbacks redraw the price from it and skip
     * all work while it is null.
     */
    var mData: CategorySubWidgetModel? = null
    var controller = CountdownController()

    /**
     * Reattaching re-renders the price, which re-registers for ticks if a countdown is still
     * running after the detach callback removed the subscription.
     */
    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                mData?.let { setPriceEbook(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@EbookItemViewHolder)) {
                    EventBus.getDefault().unregister(this@EbookItemViewHolder)
                }
            }
        })
    }

    /**
     * MAIN delivery keeps these view updates on the UI thread, whichever thread posts the tick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mData?.let {
            setPriceEbook(it)
        }
    }

    fun bind(mData: CategorySubWidgetModel?, source: AmplitudeTrackingController.EventSource?) {
        this.mData = mData
        // The listener starts the host screen's postponed enter transition once the cover is
        // ready; RESOURCE disk caching stores the decoded, center-cropped result rather than the
        // source data.
        Glide.with(itemView)
            .load(mData?.imageUrl)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves the failure to Glide's own handling.
                    return false
                }

                // This requires the item view's context to be an AppCompatActivity, or the cast
                // throws; returning false still lets Glide set the drawable on the target.
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                    return false
                }
            })
            .apply(
                RequestOptions().placeholder(com.melnevex.tunwalai.android.dev.ezy.R.drawable.cover)
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            )
            .into(binding.imageViewCover)
        binding.textViewTitle.text = mData?.name
        binding.textViewCategory.text = mData?.groupDesc
        binding.textViewWriterName.text = mData?.authorName ?: ""
        // Pricing is drawn during bind, so the holder subscribes right here when a sale countdown
        // is running.
        setPriceEbook(mData)
        itemView.setOnClickListener {
            ActivityNavigate.instance.onOpenEbookDetailActivity(
                itemView.context,
                mData?.id,
                cardThumbnailImage = mData?.imageUrl,
                source = source
            )
        }

        // The badge is updated only when the model carries an exclusive type; a null type leaves
        // the badge as it was.
        mData?.exclusiveType?.let {
            binding.badgeExclusive.isVisible = it != ExclusiveType.NoneExclusive
            binding.badgeExclusive.setImageResource(it.drawableRes)
        }
        // This passes the model's gold-medal resource for the start of the writer name, or 0 when
        // the model or its medal is null.
        binding.textViewWriterName.drawableStart(mData?.getGoldMedalDrawableRes() ?: 0)
    }

    fun setPriceEbook(model: CategorySubWidgetModel?) {
        // A null model takes the last branch, which hides the sale views and the price.
        if (model != null && model.flashSale != null) {
            val duration = controller.updateTextCountDown(
                model.flashSale!!.startDateTime,
                model.flashSale!!.durationDay
            )
            // A non-empty countdown means the sale is running: subscribe for ticks, then show the
            // countdown, the promotional price and the struck-through full price.
            if (duration.isNotEmpty()) {
                if (EventBus.getDefault().isRegistered(this).not()) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.visibility = View.VISIBLE
                binding.textViewFullPrice.visibility = View.VISIBLE
                binding.textViewFlashSale.text = duration
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text =
                    NumberUtils.getEbookDisplayPrice(model.flashSale!!.promotionPriceTier.price)
                // The true flag marks the flash-sale case for the colour choice; both full-price
                // branches pass false.
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookFlashSalePriceTextColor(
                        itemView.context,
                        true,
                        model.flashSale!!.promotionPriceTier.price
                    )
                )

                // A missing full price is formatted as 0.0. The span runs from 0 to the length of
                // the same formatted text, so the whole string is struck through.
                val strikethrough =
                    SpannableString(NumberUtils.getEbookDisplayFullPrice(model.fullPrice?.price ?: 0.0))
                val strikethroughSpan = StrikethroughSpan()
                strikethrough.setSpan(
                    strikethroughSpan,
                    0,
                    NumberUtils.getEbookDisplayFullPrice(model.fullPrice?.price ?: 0.0).length,
                    0
                )
                binding.textViewFullPrice.text = strikethrough

            } else {
                // The countdown is empty: stop ticking, hide the sale views and fall back to the
                // full price, or hide the price too when there is none.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.textViewFlashSale.visibility = View.GONE
                binding.textViewFullPrice.visibility = View.GONE
                if (model.fullPrice != null) {
                    binding.textViewPrice.visibility = View.VISIBLE
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(model.fullPrice!!.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context,
                            false,
                            model.fullPrice!!.price
                        )
                    )
                } else {
                    binding.textViewPrice.visibility = View.GONE
                }
            }

        } else {
            // No model or no sale: use the same full-price fallback, and drop any subscription
            // left from an earlier binding of this recycled holder.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            binding.textViewFlashSale.visibility = View.GONE
            binding.textViewFullPrice.visibility = View.GONE
            if (model?.fullPrice != null) {
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text =
                    NumberUtils.getEbookDisplayPrice(model.fullPrice!!.price)
                binding.textViewPrice.setTextColor(
                    EbookUtils.getEbookFlashSalePriceTextColor(
                        itemView.context,
                        false,
                        model.fullPrice!!.price
                    )
                )
            } else {
                binding.textViewPrice.visibility = View.GONE
            }
        }
    }
}
