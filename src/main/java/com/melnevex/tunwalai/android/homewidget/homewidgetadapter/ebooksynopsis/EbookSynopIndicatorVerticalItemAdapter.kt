/*
 * Shows up to three ebook entries in a RecyclerView, each with cover, title, category, author,
 * rating, chapter and download counts, and a price area that can show a live flash-sale countdown.
 * Lists reach the adapter through ListAdapter diffing with CATEGORY_SUB_WIDGET_DIFF_CALLBACK;
 * onBindViewHolder sends impression URLs and then hands the item and tracking source to
 * ViewHolder.bind. Each holder keeps its bound item in mData and, while a countdown is running,
 * subscribes itself to EventBus so every ClockManager.TickInfo reruns setPriceEbook on the main
 * thread. The holder unsubscribes when the countdown text is empty, when the item has no flash
 * sale, or when its view leaves the window, and re-evaluates the price when the view is attached
 * again.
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
import com.melnevex.tunwalai.android.databinding.ItemEbookSynopIndicatorVerticalBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.diffutil.CATEGORY_SUB_WIDGET_DIFF_CALLBACK
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.drawableStart
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The tracking source is taken once and passed to every bind, so all rows opened from this list
 * report the same source.
 */
class EbookSynopIndicatorVerticalItemAdapter(val source: AmplitudeTrackingController.EventSource?) :
    ListAdapter<CategorySubWidgetModel, EbookSynopIndicatorVerticalItemAdapter.ViewHolder>(
        CATEGORY_SUB_WIDGET_DIFF_CALLBACK
    ) {

    companion object {}

    class ViewHolder(val binding: ItemEbookSynopIndicatorVerticalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * One countdown controller per holder; setPriceEbook asks it for the remaining-time text
         * of the current item's flash sale.
         */
        var controller: CountdownController = CountdownController()
        /**
         * Last item given to bind; the attach listener and onTick both redraw the price from it,
         * and while it is null neither does anything.
         */
        var mData: CategorySubWidgetModel? = null

        init {
            // Ties the EventBus subscription to window attachment: a detached row stops taking
            // ticks, and a row shown again reruns setPriceEbook, which registers again only if the
            // countdown text is still non-empty.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    mData?.let { setPriceEbook(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (EventBus.getDefault().isRegistered(this@ViewHolder)) {
                        EventBus.getDefault().unregister(this@ViewHolder)
                    }
                }
            })
        }

        /**
         * Runs on the main thread because it changes views; if the controller now returns empty
         * text, setPriceEbook switches the row to the plain price and unsubscribes.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                setPriceEbook(it)
            }
        }

        fun bind(item: CategorySubWidgetModel, source: AmplitudeTrackingController.EventSource?) {
            // Set first so any tick or attach event during or after this call redraws this item's
            // price rather than the recycled row's previous one.
            mData = item

            // Shows the default cover while loading and caches the decoded resource on disk.
            Glide.with(itemView)
                .load(item.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide go on with its own failure handling on the
                    // target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    // Resumes the activity's postponed enter transition once the cover is ready;
                    // returning false still lets Glide put the drawable into imageViewCover.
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

                }).apply(RequestOptions().placeholder(R.drawable.cover).diskCacheStrategy(
                    DiskCacheStrategy.RESOURCE
                ))
                .into(binding.imageViewCover)

            binding.let {
                it.textViewWidgetTitle.text = item.name
                it.textViewWidgetCatagory.text = item.groupDesc
                it.textViewWidgetAuthor.text = item.authorName
                // Hidden for both null and empty descriptions; the text below is set only when
                // non-null.
                it.textViewWidgetDesc.isVisible = item.description.isNullOrEmpty().not()

                item.description?.let { description ->
                    it.textViewWidgetDesc.text = description
                }

                // Only an exact 0.0 rating hides the view; otherwise one decimal is shown in the
                // default locale, so 3.47f becomes 3.5.
                if (item.rating == 0.0f) {
                    it.textReviewCount.gone()
                } else {

                    it.textReviewCount.visible()
                    it.textReviewCount.text = String.format("%.1f", item.rating)
                }

                it.textViewChapterCount.text = NumberUtils.getShortNumberFormatted(item.chapterCount)
                it.textViewDownloadCount.text =
                    NumberUtils.getShortNumberFormatted(item.downloadCount)


                // The price is drawn here as well as on ticks, so the row is correct before any
                // tick arrives and when there is no flash sale.
                setPriceEbook(item)

                // Set again on every bind, so the click opens the item and source captured in this
                // call, not an earlier item of a recycled row.
                itemView.setOnClickListener {
                    ActivityNavigate.getInstance().onOpenEbookDetailActivity(
                        this.itemView.context,
                        item.id,
                        source = source,
                        cardThumbnailImage = item.imageUrl
                    )
                }

                // Any type other than NoneExclusive shows the badge; a null exclusiveType passes
                // resource 0 as its image.
                it.badgeExclusive.isVisible = item.exclusiveType != ExclusiveType.NoneExclusive
                it.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)

                // Medal
                it.textViewWidgetAuthor.drawableStart(item.getGoldMedalDrawableRes())

            }
        }

        /**
         * Three cases: non-empty countdown text shows the sale price, countdown and struck-through
         * full price and keeps the holder subscribed; empty countdown text or no flash sale hides
         * the sale views, shows fullPrice if present and otherwise hides the price, and
         * unsubscribes.
         */
        fun setPriceEbook(item: CategorySubWidgetModel) {
            item.flashSale?.let { flashsale ->
                val textFlashSale = controller.updateTextCountDown(
                    flashsale.startDateTime,
                    flashsale.durationDay
                )
                if (!textFlashSale.isNullOrEmpty()) {
                    // Guarded because EventBus rejects a second register of the same subscriber,
                    // and this runs on every tick.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }

                    binding.iconFlashsale.visible()
                    binding.textViewFlashSale.visible()
                    binding.textViewFullPrice.visible()
                    binding.textViewFlashSale.text = textFlashSale

                    binding.textViewPrice.visible()
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(flashsale.promotionPriceTier.price)

                    // The true flag asks for the flash-sale colour of the promotion price; the
                    // regular-price branches pass false.
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(itemView.context, true, flashsale.promotionPriceTier.price)
                    )

                    // A missing full price is formatted as 0.0; the strikethrough spans the whole
                    // formatted string, from 0 to its length, with no span flags.
                    val spannableString = SpannableString(NumberUtils.getEbookDisplayFullPrice(item.fullPrice?.price?:0.0))
                    spannableString.setSpan(
                        StrikethroughSpan(),
                        0,
                        NumberUtils.getEbookDisplayFullPrice(item.fullPrice?.price?:0.0).length,
                        0
                    )
                    binding.textViewFullPrice.text = spannableString
                } else {

                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }

                    binding.iconFlashsale.gone()
                    binding.textViewFlashSale.gone()
                    binding.textViewFullPrice.gone()

                    // Without fullPrice the price view is hidden, so a row can show no price at
                    // all.
                    item.fullPrice?.let {
                        binding.textViewPrice.visible()
                        binding.textViewPrice.text =
                            NumberUtils.getEbookDisplayPrice(it.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookFlashSalePriceTextColor(
                                itemView.context,
                                false,
                                it.price
                            )
                        )
                    } ?: binding.textViewPrice.gone()

                }
            } ?: run {

                // Same cleanup as the empty-countdown branch, for items without flashSale; a
                // holder reused for such an item drops any subscription left from its earlier
                // item.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }

                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()

                item.fullPrice?.let {
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text =
                        NumberUtils.getEbookDisplayPrice(it.price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookFlashSalePriceTextColor(
                            itemView.context,
                            false,
                            it.price
                        )
                    )
                } ?: binding.textViewPrice.gone()
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ItemEbookSynopIndicatorVerticalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Positions are checked against the list before binding
        if (position < currentList.size) {
            val item = getItem(position)

            // Both impression URLs are sent on every bind, so a row scrolled out and back, or
            // rebound after a list change, sends them again.
            val mpid = item.thirdPartyImpressionUrl
            mpid?.let {
                TrackerThirdPartyAPI.getSendData(it)
            }

            item.impressionUrl?.let {
                TrackerThirdPartyAPI.getSendData(it)
            }

            viewHolder.bind(item, source)
        }
    }

    override fun getItemCount(): Int {
        // At most three rows; items past index 2 are never shown.
        return minOf(currentList.size, 3)
    }
}
