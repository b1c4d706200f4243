/*
 * Lists a profile section's ebook items. Each row shows a cover, title, category, rating and a
 * price; while a flash-sale countdown runs, the price turns red and the full price is shown struck
 * through. Each row holder owns a CountdownController and registers itself on the default EventBus
 * for ClockManager ticks, and every tick re-renders the price through setPriceEbook. The
 * subscription is opened by bind or by the attach listener. It is closed on detach, on a rebind to
 * an item without a running countdown, or when the countdown text comes back empty.
 */
package com.melnevex.tunwalai.android.flow.profile.main.list

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.strikeThrough
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.profile.StoreFrontEbookItem
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhProfileEbookIndicatorItemBinding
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

class ProfileEbookIndicatorItemAdapter(val storeFrontType: StoreFrontResponseModel.StoreFrontType) :
        ListAdapter<StoreFrontEbookItem, RecyclerView.ViewHolder>(object :
                DiffUtil.ItemCallback<StoreFrontEbookItem>() {
            override fun areItemsTheSame(
                oldItem: StoreFrontEbookItem,
                newItem: StoreFrontEbookItem
            ): Boolean {
                // Rows are matched by itemId, so an item whose fields change keeps its row and is
                // only rebound.
                return oldItem.itemId == newItem.itemId
            }

            override fun areContentsTheSame(
                oldItem: StoreFrontEbookItem,
                newItem: StoreFrontEbookItem
            ): Boolean {
                // Any difference reported by equals, such as a new flash sale or price, counts as
                // changed and triggers a rebind.
                return oldItem == newItem
            }
        }) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = parent.context.inflater
        val binding = VhProfileEbookIndicatorItemBinding.inflate(inflater, parent, false)
        // Only this one holder type is ever created, so the type check in onBindViewHolder always
        // passes.
        return ProfileEbookIndicatorItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ProfileEbookIndicatorItemViewHolder) {
            holder.bind(getItem(position))
        }
    }

    // Declared inner so bind can read the adapter's storeFrontType for tracking.
    inner class ProfileEbookIndicatorItemViewHolder(val binding: VhProfileEbookIndicatorItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
        /**
         * The item last passed to bind. The attach listener, the click listener and onTick read it
         * when they run, so each of them acts on the current item rather than on one captured
         * earlier.
         */
        var ebookDetail: StoreFrontEbookItem? = null
        /**
         * One controller per holder. It decides whether a countdown should run and builds the
         * countdown text.
         */
        val controller = CountdownController()

        init {
            // Ticks are only received while the row is attached to a window.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The qualified this is required: a bare this inside this object expression
                    // would be the listener, not the holder that declares onTick.
                    ebookDetail?.flashSale?.let { flashSale ->
                        if (controller.shouldInitCountDownEBook(
                                flashSale.startDateTime,
                                flashSale.durationDay
                            ) && !EventBus.getDefault().isRegistered(this@ProfileEbookIndicatorItemViewHolder)
                        ) {
                            EventBus.getDefault().register(this@ProfileEbookIndicatorItemViewHolder)
                            // Refreshes right away so an attached row does not show stale
                            // countdown text until the next tick.
                            setPriceEbook(ebookDetail)
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Stops ticks for off-screen rows. A row that comes back is registered again
                    // by onViewAttachedToWindow.
                    unregisterEventBus()
                }
            })
        }

        fun bind(item: StoreFrontEbookItem) {
            ebookDetail = item
            // The listener reads ebookDetail at click time, so it follows whatever item the holder
            // was last bound to.
            binding.root.setOnClickListener {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    context,
                    ebookDetail?.linkUrl,
                    ebookDetail?.itemName,
                    null,
                    source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                    amplitudeBundle = AmplitudeBundle(
                        source = AmplitudeTrackingController.EventSource.USER_PROFILE,
                        profileSectionType = storeFrontType
                    )
                )
            }
            Glide.with(itemView)
                .load(item.imageUrl)
                .apply(RequestOptions()
                    .placeholder(R.drawable.cover)
                    .transform(FitCenter(), CenterCrop()))
                .into(binding.imageViewCover)
            binding.textViewTitle.text = item.itemName
            binding.textViewCategory.text = item.categoryName
            // Formats with one decimal, so 4.56 shows as "4.6"; a null rating becomes 0f and gives
            // "0.0", which the next line hides.
            binding.textViewRating.text = String.format("%.1f", item.rating ?: 0f)
            // Elvis binds tighter than ==, so this reads (rating ?: 0f) == 0f, and the rating is
            // hidden for both null and zero.
            binding.textViewRating.isGone = item.rating ?: 0f == 0f
            // Listen to clock ticks only while a flash sale countdown is running
            ebookDetail?.flashSale?.let { flashSale ->
                if (controller.shouldInitCountDownEBook(
                        flashSale.startDateTime,
                        flashSale.durationDay
                    )
                ) {
                    // The check is required because EventBus throws when the same subscriber
                    // registers twice, and a holder is bound many times. A row bound off the window
                    // is registered by the attach listener instead.
                    if (itemView.isAttachedToWindow && !EventBus.getDefault().isRegistered(this))
                        EventBus.getDefault().register(this)
                } else
                    unregisterEventBus()
            } ?: unregisterEventBus()
            // Called on every bind, so the price views are reset even for items without a flash
            // sale.
            setPriceEbook(item)
        }

        fun setPriceEbook(item: StoreFrontEbookItem?) {
            item?.let {
                // A missing flash sale is passed as an empty start time and zero days. The
                // non-empty text check below is what chooses between the sale and regular layouts.
                val textShownOnFlight = controller.updateTextCountDown(
                    it.flashSale?.startDateTime ?: "",
                    it.flashSale?.durationDay ?: 0
                )

                // A non-empty countdown text means the sale is active: the promotion price is
                // shown in red, with the full price struck through beside it. Missing prices fall
                // back to 0.0.
                if (textShownOnFlight.isNotEmpty()) {
                    binding.textViewFlashSale.isVisible = true
                    binding.textViewFlashSale.text = textShownOnFlight
                    binding.textViewPrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.melnevex.shared.models.R.color.colorTextRed
                        )
                    )
                    binding.textViewPrice.text =
                            NumberUtils.getEbookDisplayPrice(it.flashSale?.promotionPriceTier?.price ?: 0.0)
                    binding.textViewFullPrice.isVisible = true
                    binding.textViewFullPrice.text =
                            SpannableStringBuilder().strikeThrough { append(NumberUtils.getEbookDisplayPrice(it.fullPrice?.price ?: 0.0)) }
                } else {
                    // An empty text means the countdown is over or never applied. Unsubscribing
                    // here stops the ticks once the sale ends, even while the row stays attached.
                    unregisterEventBus()
                    binding.textViewFlashSale.isVisible = false
                    binding.textViewPrice.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.melnevex.shared.models.R.color.colorTextBrown
                        )
                    )
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(it.fullPrice?.price ?: 0.0)
                    binding.textViewFullPrice.isVisible = false
                }
            }

        }

        fun unregisterEventBus() {
            // The guard lets bind, detach and setPriceEbook all call this regardless of whether
            // the holder is currently registered.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }

        /**
         * Ticks are delivered on the main thread, so views can be updated directly. Each tick
         * redraws the price and countdown for the current ebookDetail.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            setPriceEbook(ebookDetail)
        }
    }
}
