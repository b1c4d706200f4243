/*
 * Binds a horizontal list of ebook cards, each showing a cover, text details, a rating, counts, an
 * exclusive badge and a price block that switches between the normal price and a flash-sale
 * countdown. The adapter sends impression tracking URLs on every bind and passes the model to a
 * ViewHolder. The ViewHolder keeps the last bound model and subscribes itself to the default
 * EventBus only while a countdown text is non-empty, so each clock tick redraws the price block.
 * Detaching the item from the window unsubscribes it, and reattaching runs the price logic again,
 * which may subscribe it again.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ListAdapter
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
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.ItemEbookSynopIndicatorHorizontalBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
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

/**
 * source is only forwarded to the detail screen navigation when a card is clicked.
 */
class EbookSynopIndicatorHorizontalItemAdapter(val source: AmplitudeTrackingController.EventSource?) :
    ListAdapter<CategorySubWidgetModel, EbookSynopIndicatorHorizontalItemAdapter.ViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEbookSynopIndicatorHorizontalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Guards against binding while the submitted list is empty.
        if (currentList.size <= 0)
            return
        val categorySubWidget = getItem(position)
        // Both impression URLs are sent on every bind, so an item that scrolls back into view and
        // is rebound sends them again.
        categorySubWidget.thirdPartyImpressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        categorySubWidget.impressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        holder.bind(categorySubWidget, source)
    }

    override fun getItemCount(): Int = currentList.size

    class ViewHolder(val binding: ItemEbookSynopIndicatorHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Last bound model, read by the attach listener and by onTick; it stays null until the
         * first bind, so neither callback does anything before then.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * Each holder has its own countdown controller, which turns a flash sale's start and
         * duration into display text.
         */
        var controller = CountdownController()

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Recomputes the price on reattach so a sale that ended while the item was off
                    // screen is hidden, and so the holder subscribes again if the sale is still
                    // running.
                    mData?.let { setPriceEbook(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Off-screen holders stop receiving ticks; the isRegistered check avoids
                    // unregistering a holder that never subscribed.
                    if (EventBus.getDefault().isRegistered(this@ViewHolder))
                        EventBus.getDefault().unregister(this@ViewHolder)
                }
            })
        }

        fun bind(model: CategorySubWidgetModel, source: AmplitudeTrackingController.EventSource?) {
            mData = model
            // The cover shows the placeholder until it loads, and the decoded resource is cached
            // on disk.
            Glide.with(itemView)
                .load(model.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    // Resumes the activity's postponed enter transition once the cover is ready;
                    // the cast requires the item's context to be an AppCompatActivity. Returning
                    // false lets Glide set the drawable itself.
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

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide.
                        return false
                    }
                })
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.cover)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(binding.imageViewCover)

            binding.textViewWidgetTitle.text = model.name
            binding.textViewWidgetCatagory.text = model.groupDesc
            binding.textViewWidgetAuthor.text = model.authorName
            // The description shows only when it is non-null and non-empty, so both null and ""
            // hide it.
            val checkDescHaveValueOrNot = model.description?.isNotEmpty() == true
            binding.textViewWidgetDesc.visibility = if (checkDescHaveValueOrNot) View.VISIBLE else View.GONE
            model.description?.let { binding.textViewWidgetDesc.text = it }
            // Only an exact 0.0 rating hides the count; any other value is shown with one decimal,
            // for example 3.96 becomes "4.0", using the default locale's decimal separator.
            if (model.rating == 0.0f)
                binding.textReviewCount.gone()
            else {
                binding.textReviewCount.visible()
                binding.textReviewCount.text = String.format("%.1f", model.rating)
            }
            binding.textViewChapterCount.text = NumberUtils.getShortNumberFormatted(model.chapterCount)
            binding.textViewDownloadCount.text = NumberUtils.getShortNumberFormatted(model.downloadCount)
            setPriceEbook(model)
            // The click listener is replaced on each bind, so it always opens the model currently
            // bound.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance()
                    .onOpenEbookDetailActivity(itemView.context, model.id, null, model.imageUrl, null, source)
            }
            // The badge is visible unless exclusiveType equals NoneExclusive; the image comes from
            // the enum's drawableRes, or 0 when the type is null.
            binding.badgeExclusive.visibility = if (model.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
            binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
            binding.textViewWidgetAuthor.drawableStart(model.getGoldMedalDrawableRes())

        }

        /**
         * Chooses one of three states: no flash sale, a flash sale whose countdown text is empty,
         * or an active sale. The first two show only the full price. An active sale shows the
         * promotion price, the countdown and a struck-through full price.
         */
        fun setPriceEbook(model: CategorySubWidgetModel) {
            model.flashSale?.let { flashSale ->
                val countdownTime = controller.updateTextCountDown(flashSale.startDateTime, flashSale.durationDay)
                if (countdownTime.isNullOrEmpty()) {
                    // With no running sale there is nothing to count down, so the holder stops
                    // listening for ticks.
                    if (EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().unregister(this)
                    binding.iconFlashsale.gone()
                    binding.textViewFlashSale.gone()
                    binding.textViewFullPrice.gone()
                    // With no full price the price view is hidden entirely.
                    model.fullPrice?.let { price ->
                        binding.textViewPrice.visible()
                        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(price.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(
                                context = itemView.context,
                                isOnFlashSale = false,
                                price = price.price
                            )
                        )
                    } ?: binding.textViewPrice.gone()
                } else {
                    // EventBus throws if the same subscriber registers twice, and this branch runs
                    // on every tick, so registration is checked first.
                    if (!EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().register(this)
                    binding.iconFlashsale.visible()
                    binding.textViewFlashSale.visible()
                    binding.textViewFullPrice.visible()
                    binding.textViewFlashSale.text = countdownTime
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            context = itemView.context,
                            isOnFlashSale = true,
                            price = flashSale.promotionPriceTier.price
                        )
                    )
                    // The strikethrough span covers the whole formatted full price; a missing full
                    // price is formatted from 0.0 instead.
                    val tempSpace = SpannableString(NumberUtils.getEbookDisplayFullPrice(model.fullPrice?.price ?: 0.toDouble()))
                    tempSpace.setSpan(
                        StrikethroughSpan(), 0, NumberUtils.getEbookDisplayFullPrice(model.fullPrice?.price ?: 0.toDouble()).length,
                        0
                    )
                    binding.textViewFullPrice.text = tempSpace
                }
            } ?: run {
                // No flash sale at all, so the holder unsubscribes and the price block is shown as
                // in the ended-sale case.
                if (EventBus.getDefault().isRegistered(this))
                    EventBus.getDefault().unregister(this)
                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()
                model.fullPrice?.let { price ->
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(price.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            context = itemView.context,
                            isOnFlashSale = false,
                            price = price.price
                        )
                    )
                } ?: binding.textViewPrice.gone()
            }
        }

        // Refreshes the flash-sale countdown on every clock tick
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            // Ticks arrive on the main thread, so views can be updated directly. Once the
            // countdown text becomes empty, setPriceEbook unregisters this holder and the ticks
            // stop.
            mData?.let {
                setPriceEbook(it)
            }
        }

    }
}
