/*
 * Shows up to three ranked ebooks from a store-front section, with a live flash-sale countdown on
 * each row that has one. The adapter diffs items by itemId, caps the count and hands each item to
 * an inner view holder. The holder shares its item through ebookDetail with an attach listener and
 * an EventBus subscriber for ClockManager.TickInfo. It registers for ticks only while the row is
 * attached and the countdown controller says to run. setPriceEbook runs on bind, on reattach and
 * on every tick, and it unregisters the holder once the countdown text comes back empty.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.profile.StoreFrontEbookItem
import com.melnevex.shared.models.profile.StoreFrontResponseModel.StoreFrontType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileRankEbookItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.context
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.NumberUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.min

/**
 * storeFrontType is not used for layout; it only goes into the tracking bundle when a row is
 * clicked.
 */
class ProfileRankEbookItemAdapter(val storeFrontType: StoreFrontType) :
    ListAdapter<StoreFrontEbookItem, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<StoreFrontEbookItem>() {
        /**
         * Row identity is the itemId alone, so an item whose other fields change is rebound in
         * place rather than moved.
         */
        override fun areItemsTheSame(
            oldItem: StoreFrontEbookItem,
            newItem: StoreFrontEbookItem
        ) = oldItem.itemId == newItem.itemId

        /**
         * Uses the item's equals, so a rebind happens only for fields that equals compares.
         */
        override fun areContentsTheSame(
            oldItem: StoreFrontEbookItem,
            newItem: StoreFrontEbookItem
        ) = oldItem == newItem
    }) {

    // The row is inflated with attachToParent false because RecyclerView attaches it itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProfileRankEbookItemViewHolder(
            VhProfileRankEbookItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // There is a single view type, so the check only guards the cast.
        if (holder is ProfileRankEbookItemViewHolder) {
            holder.bind(getItem(position))
        }
    }

    // Only the top three ranked items are shown
    override fun getItemCount(): Int {
        // For example, 5 submitted items give 3 rows and 2 items give 2, while getItem still
        // indexes the full list.
        return min(super.getItemCount(), 3)
    }

    inner class ProfileRankEbookItemViewHolder(val binding: VhProfileRankEbookItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind; the attach listener and onTick read it to find the current
         * row's flash sale.
         */
        var ebookDetail: StoreFrontEbookItem? = null
        /**
         * Each holder owns its own controller, so recycled rows never share countdown state.
         */
        val controller = CountdownController()

        init {
            // Ticks are only received while the row is attached to a window.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // This check runs again on every reattach because the row may have been
                    // detached for a while; setPriceEbook then redraws at once, since ticks were
                    // not received while it was off screen.
                    ebookDetail?.flashSale?.let { flashSale ->
                        if (controller.shouldInitCountDownEBook(
                                flashSale.startDateTime,
                                flashSale.durationDay
                            ) && !EventBus.getDefault().isRegistered(this@ProfileRankEbookItemViewHolder)
                        ) {
                            EventBus.getDefault().register(this@ProfileRankEbookItemViewHolder)
                            setPriceEbook(ebookDetail)
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Stops ticks while the row is off screen, so EventBus does not keep the
                    // holder registered.
                    unregisterEventBus()
                }
            })
        }

        fun bind(item: StoreFrontEbookItem) {
            ebookDetail = item
            // The listener is replaced on each bind so that it captures the item now shown, not
            // one from an earlier recycle.
            binding.root.setOnClickListener {
                val source =
                    AmplitudeTrackingController.EventSource.USER_PROFILE
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context, item.linkUrl, item.itemName,
                    null,
                    source, amplitudeBundle = AmplitudeBundle(
                        source = source,
                        profileSectionType = storeFrontType
                    )
                )
            }
            // The shown rank is 1-based, so adapter position 0 shows "1".
            val position = bindingAdapterPosition + 1
            binding.textViewIndex.text = position.toString()
            // Glide is scoped to itemView, so the request follows the row's lifecycle; FitCenter
            // and then CenterCrop are applied in that order.
            Glide.with(itemView)
                .load(item.imageUrl)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.cover)
                        .transform(
                            FitCenter(),
                            CenterCrop()
                        )
                )
                .into(binding.imageViewCover)
            // The badge is hidden only for NoneExclusive; when exclusiveType is null, the image
            // resource below falls back to 0.
            binding.badgeExclusive.visibility =
                if (item.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
            binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
            binding.textViewTitle.text = item.itemName ?: "-"
            binding.textViewCategory.text = item.categoryName ?: "-"
            val flashSale = item.flashSale
            // A recycled holder may still be registered from its previous item, so every branch
            // here settles the registration for the new one.
            if (flashSale != null) {
                if (controller.shouldInitCountDownEBook(
                        flashSale.startDateTime,
                        flashSale.durationDay
                    )
                ) {
                    // EventBus throws if the same subscriber is registered twice, hence the check.
                    // A row bound off the window is registered by the attach listener instead.
                    if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                } else {
                    // The flash sale exists but the controller says no countdown, so ticks from an
                    // earlier bind are dropped.
                    unregisterEventBus()
                }
            } else {
                unregisterEventBus()
            }
            // Price is drawn on every bind, whether or not a countdown is running.
            setPriceEbook(ebookDetail)

        }


        /**
         * Delivered on the main thread because the handler writes to views; the tick itself only
         * acts as a trigger to redraw.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(@Suppress("UNUSED_PARAMETER") tickInfo: ClockManager.TickInfo) {
            setPriceEbook(ebookDetail)
        }

        /**
         * A null item leaves the row unchanged.
         */
        fun setPriceEbook(item: StoreFrontEbookItem?) {
            if (item != null) {
                // A missing flash sale passes fallback arguments; only whether the returned text
                // is empty decides which price layout is shown.
                val text =
                    controller.updateTextCountDown(
                        item.flashSale?.startDateTime ?: "",
                        item.flashSale?.durationDay ?: 0
                    )
                // Non-empty text means an active countdown, so the promotion price is shown in red
                // with the full price struck through.
                if (text.isNotEmpty()) {
                    binding.textViewFlashSale.visibility = View.VISIBLE
                    binding.textViewFlashSale.text = text
                    binding.badgeFlashsale.visibility = View.VISIBLE
                    binding.textViewPrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.melnevex.shared.models.R.color.colorTextRed
                        )
                    )
                    // Falls back to 0.0 when the flash sale or its price tier is missing.
                    val flashSalePrice =
                        item.flashSale?.promotionPriceTier?.price ?: 0.0
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(flashSalePrice)
                    binding.textViewFullPrice.visibility = View.VISIBLE
                    binding.textViewFullPrice.text = SpannableStringBuilder().apply {
                        val strikethroughSpan =
                            StrikethroughSpan()
                        // The builder is new, so start is 0 and the span covers exactly the
                        // appended price.
                        val start =
                            length
                        append(
                            NumberUtils.getEbookDisplayPrice(
                                item.fullPrice?.price ?: 0.0
                            )
                        )
                        setSpan(
                            strikethroughSpan,
                            start,
                            length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    // The countdown has ended or never applied, so ticks stop and the row returns
                    // to the plain full price in brown.
                    unregisterEventBus()
                    binding.badgeFlashsale.visibility = View.GONE
                    binding.textViewFlashSale.visibility = View.GONE
                    binding.textViewPrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.melnevex.shared.models.R.color.colorTextBrown
                        )
                    )

                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(item.fullPrice?.price ?: 0.0)
                    binding.textViewFullPrice.visibility = View.GONE
                }
            }
        }

        /**
         * This is reached from detach, bind and price paths, so the isRegistered guard makes
         * repeated calls harmless.
         */
        fun unregisterEventBus() {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }
}
