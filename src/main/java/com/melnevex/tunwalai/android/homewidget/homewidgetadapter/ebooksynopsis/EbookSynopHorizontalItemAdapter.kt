/*
 * Shows a horizontal list of ebook synopsis cards, each with a cover, text fields, an exclusive
 * badge and a price area that switches between flash-sale and regular price. onBindViewHolder
 * sends impression URLs and then calls bind, which loads the cover through Glide, fills in the
 * texts, sets the price and wires the click that opens the detail screen. While a flash-sale
 * countdown text is non-empty, the holder stays registered on the default EventBus, and each
 * ClockManager.TickInfo re-runs setPriceEbook. Detaching the item view unregisters the holder;
 * reattaching re-runs setPriceEbook, which registers it again if the sale is still counting down.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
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
import com.melnevex.tunwalai.android.databinding.ItemEbookSynopHorizontalBinding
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
 * source is not used by the adapter itself; it is handed to every bind and ends up in the detail
 * navigation call.
 */
class EbookSynopHorizontalItemAdapter(
    val source: AmplitudeTrackingController.EventSource?
) : ListAdapter<CategorySubWidgetModel, EbookSynopHorizontalItemAdapter.ViewHolder>(
    CATEGORY_SUB_WIDGET_DIFF_CALLBACK
) {
    class ViewHolder(val binding: ItemEbookSynopHorizontalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The last item bound to this holder. The attach listener and onTick read it; before the
         * first bind it is null, so both do nothing.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * Each holder has its own CountdownController, which turns a flash sale's start time and
         * duration into the countdown text.
         */
        var controller = CountdownController()

        init {
            // Listens for ticks only while the item is on screen.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // Refreshes the price at once and re-registers for ticks if the sale is still
                // running, because detaching unregistered the holder.
                override fun onViewAttachedToWindow(v: View) {
                    mData?.let { setPriceEbook(it) }
                }

                // Unregistering means off-screen holders get no ticks. The isRegistered check is
                // needed because the holder is only registered while a sale is counting down.
                override fun onViewDetachedFromWindow(v: View) {
                    if (EventBus.getDefault().isRegistered(this@ViewHolder))
                        EventBus.getDefault().unregister(this@ViewHolder)
                }
            })
        }

        fun bind(
            item: CategorySubWidgetModel,
            source: AmplitudeTrackingController.EventSource?
        ) {
            mData = item
            Glide.with(itemView)
                .load(item.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    // Resumes a postponed enter transition once the cover is ready, and assumes
                    // the item view's context is an AppCompatActivity. Returning false lets Glide
                    // still put the drawable into the ImageView.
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

                    // Returning false leaves failure handling to Glide, so the request's normal
                    // failure behaviour still applies.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean = false
                })
                .apply(
                    RequestOptions().placeholder(R.drawable.cover)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(binding.imageViewCover)
            binding.textViewWidgetTitle.text = item.name
            binding.textViewWidgetCatagory.text = item.groupDesc
            binding.textViewWidgetAuthor.text = item.authorName
            // Hidden when the description is null or empty. The text is assigned only when it is
            // non-null.
            binding.textViewWidgetDesc.isVisible =
                (item.description?.isNotEmpty() == true)
            item.description?.let { binding.textViewWidgetDesc.text = it }
            // set price
            setPriceEbook(item)
            // The click captures this item and source, passes the id and cover URL to the detail
            // screen, and passes null for the other two arguments.
            itemView.setOnClickListener {
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                    itemView.context,
                    item.id,
                    null,
                    item.imageUrl,
                    null,
                    source
                )
            }
            // Any value other than NoneExclusive shows the badge, and so does a null
            // exclusiveType, in which case the resource id 0 below leaves the badge with no image.
            binding.badgeExclusive.isVisible =
            item.exclusiveType != ExclusiveType.NoneExclusive // ability to hide badge
            binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
            binding.textViewWidgetAuthor.drawableStart(item.getGoldMedalDrawableRes())
        }

        /**
         * Chooses one of two displays: flash-sale mode when a flash sale exists and its countdown
         * text is non-empty, or regular mode otherwise. Regular mode shows the full price, or
         * hides the price if there is none. Because ticks call this method repeatedly, it also
         * registers or unregisters the holder.
         */
        fun setPriceEbook(item: CategorySubWidgetModel) {
            val flashSale = item.flashSale
            if (flashSale != null) {
                // set timer flashSale
                val time: CharSequence? = controller
                    .updateTextCountDown(
                        flashSale.startDateTime,
                        flashSale.durationDay
                    )

                // A null or empty countdown text means the sale is not currently shown, so the
                // item falls through to regular pricing, just as when there is no flash sale.
                if (!time.isNullOrEmpty()) {
                    // start to listening event
                    if (EventBus.getDefault().isRegistered(this).not())
                        EventBus.getDefault().register(this)

                    //start flash sale mode
                    binding.iconFlashsale.visible()
                    binding.textViewFlashSale.visible()
                    binding.textViewFullPrice.visible()

                    // Replaced on every tick, so the countdown keeps moving while the item is
                    // visible.
                    binding.textViewFlashSale.text = time

                    // set flash sale price
                    binding.textViewPrice.visible()
                    // The promotion tier's price is shown as the current price, and the colour
                    // helper is called with true for flash-sale mode.
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context, true, flashSale.promotionPriceTier.price
                        )
                    )

                    // set full price
                    val summaryText = SpannableString(
                        NumberUtils.getEbookDisplayFullPrice(
                            item.fullPrice?.price ?: 0.0
                        ))
                    // The strikethrough covers the whole formatted full price. Its length comes
                    // from formatting the same value again, so it matches the text. A missing full
                    // price is formatted as 0.0.
                    summaryText.setSpan(
                        StrikethroughSpan(),
                        0,
                        NumberUtils.getEbookDisplayFullPrice(item.fullPrice?.price ?: 0.0).length,
                        0
                    )
                    binding.textViewFullPrice.text = summaryText

                } else {
                    // Stop to listening event
                    if (EventBus.getDefault().isRegistered(this))
                        // Once the countdown text is empty, ticks are no longer needed, so the
                        // holder stops listening.
                        EventBus.getDefault().unregister(this)

                    binding.iconFlashsale.gone()
                    binding.textViewFlashSale.gone()
                    binding.textViewFullPrice.gone()
                    // Set full price
                    item.fullPrice?.let { fullPrice ->
                        binding.textViewPrice.visible()
                        // The colour helper is called with false here, so it gives the
                        // regular-price colour.
                        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(
                                itemView.context, false, fullPrice.price
                            )
                        )
                    } ?: binding.textViewPrice.gone()
                }
            } else {

                // Stop to listening event
                if (EventBus.getDefault().isRegistered(this))
                    // Without a flash sale there is nothing to count down, so any registration
                    // left over from an earlier item bound to this reused holder is dropped.
                    EventBus.getDefault().unregister(this)

                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()
                // Set full price
                item.fullPrice?.let { fullPrice ->
                    binding.textViewPrice.visible()
                    // Same regular-price display as the expired-countdown branch, and the price is
                    // hidden when fullPrice is null.
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context, false, fullPrice.price
                        )
                    )

                } ?: binding.textViewPrice.gone()

            }
        }

        /**
         * Delivered on the main thread, so the views can be updated directly. The tick's contents
         * are ignored; each tick simply recomputes the whole price area from mData.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                setPriceEbook(it)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = ItemEbookSynopHorizontalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Returns early on an empty list before getItem is called.
        if (currentList.size <= 0) return
        val item = getItem(position)
        // Both impression URLs are sent on every bind, including when a recycled card is bound to
        // the same item again after scrolling.
        item.thirdPartyImpressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        item.impressionUrl?.let { TrackerThirdPartyAPI.getSendData(it) }
        holder.bind(item, source)
    }

    /**
     * The count always follows the list most recently submitted to the ListAdapter.
     */
    override fun getItemCount() = currentList.size
}
