/*
 * Shows up to three category sub-widget ebooks as vertical rows, each with a cover, title,
 * category, author, optional description, price and flash-sale countdown. onBindViewHolder sends
 * the item's impression URLs and then hands the item to ViewHolder.bind. bind fills the views and
 * calls setPriceEbook, which picks between a flash-sale layout and a regular price. A holder
 * subscribes to the default EventBus only while a countdown is running and its view is attached,
 * so that ClockManager.TickInfo events redraw the price; detaching or an ended sale unsubscribes
 * it.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetadapter.ebooksynopsis

import android.annotation.SuppressLint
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
import com.melnevex.tunwalai.android.databinding.ItemEbookSynopVerticalBinding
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
 * source is passed unchanged to every bound holder and ends up in the detail-screen navigation
 * call; the shared diff callback decides which rows rebind when a new list is submitted.
 */
class EbookSynopVerticalItemAdapter(
    val source: AmplitudeTrackingController.EventSource?,
) : ListAdapter<CategorySubWidgetModel, EbookSynopVerticalItemAdapter.ViewHolder>(
    CATEGORY_SUB_WIDGET_DIFF_CALLBACK
) {

    companion object {}

    class ViewHolder (val binding: ItemEbookSynopVerticalBinding) : RecyclerView.ViewHolder(binding .root){
        /**
         * The last bound item, null until the first bind; the attach listener and onTick both skip
         * their work while it is null.
         */
        var mData: CategorySubWidgetModel? = null
        /**
         * One countdown controller per holder turns a flash sale's start time and duration into
         * the countdown text.
         */
        var controller = CountdownController()

        init {
            // setPriceEbook registers only when the view is attached, but bind can run before
            // attachment, so re-running it on attach starts ticking for rows that scroll into
            // view.
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    mData?.let { setPriceEbook(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Unregistering on detach stops off-screen or recycled rows from redrawing on
                    // every tick; the check skips holders that never registered.
                    if (EventBus.getDefault().isRegistered(this@ViewHolder)) {
                        EventBus.getDefault().unregister(this@ViewHolder)
                    }
                }
            })
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: CategorySubWidgetModel,source: AmplitudeTrackingController.EventSource?) {
            mData = item

            // The cover placeholder shows until the image arrives, and RESOURCE caching stores the
            // decoded and transformed image rather than the original download.
            Glide.with(itemView)
                .load(item.imageUrl)
                .listener(object : RequestListener<Drawable> {
                    // Resumes a postponed enter transition once the cover is ready; the cast
                    // assumes the row's context is an AppCompatActivity.
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                        // Returning false lets Glide still place the drawable into imageViewCover.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .apply(
                    RequestOptions().placeholder(R.drawable.cover).diskCacheStrategy(
                        DiskCacheStrategy.RESOURCE
                    )
                )
                .into(binding.imageViewCover)

            binding.textViewWidgetTitle.text = item.name
            binding.textViewWidgetCatagory.text = item.groupDesc

            binding.textViewWidgetAuthor.text = item.authorName
            // The description is reset to GONE on each bind because recycled rows keep their old
            // visibility; an empty description is assigned as text but stays hidden.
            binding.textViewWidgetDesc.visibility = View.GONE
            item.description?.let {
                if(it.isNotEmpty()){
                    binding.textViewWidgetDesc.visibility = View.VISIBLE
                }
                binding.textViewWidgetDesc.text = it
            }

            setPriceEbook(item)

            // The listener captures this bind's item, so a recycled row opens the detail screen
            // for the item it currently shows.
            itemView.setOnClickListener {
                ActivityNavigate.instance.onOpenEbookDetailActivity(
                    itemView.context,
                    item.id ,
                    paymentResult = null,
                    item.imageUrl,
                    null,
                    source,
                )
            }

            // The badge is hidden only for NoneExclusive; a null type leaves it visible, and
            // resource 0 is then set.
            binding.badgeExclusive.visibility =
                if (item.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
            binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
            binding.textViewWidgetAuthor.drawableStart(item.getGoldMedalDrawableRes())
        }

        @SuppressLint("SetTextI18n")
        fun setPriceEbook(item: CategorySubWidgetModel){
            item.flashSale?.let {flashSaleInfoResponse ->
                val countDowntime = controller.updateTextCountDown(flashSaleInfoResponse.startDateTime,flashSaleInfoResponse.durationDay)
                // A null or empty countdown is taken to mean the sale is not running now.
                if(!countDowntime.isNullOrEmpty()){
                    if(!EventBus.getDefault().isRegistered(this) && itemView.isAttachedToWindow) {
                        EventBus.getDefault().register(this)
                    }
                    binding.iconFlashsale.visible()
                    binding.textViewFlashSale.visible()
                    binding.textViewFullPrice.visible()
                    binding.textViewFlashSale.text = countDowntime
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(price = flashSaleInfoResponse.promotionPriceTier.price)
                    binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(context = itemView.context,isOnFlashSale = true,price = flashSaleInfoResponse.promotionPriceTier.price))

                    // A missing full price is shown as 0.00 rather than hidden in this branch.
                    val priceText = NumberUtils.getEbookDisplayFullPrice(item.fullPrice?.price ?: 0.00)
                    val spannableString = SpannableString(priceText)
                    val strikeThroughSpan = StrikethroughSpan()
                    // The span runs from 0 to the text length, so the whole full-price string is
                    // struck through.
                    spannableString.setSpan(strikeThroughSpan, 0, priceText.length, 0)
                    binding.textViewFullPrice.text = spannableString
                }else{
                    // This branch stops ticks, so a countdown that has run out stops redrawing the
                    // row.
                    if(EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                    binding.iconFlashsale.gone()
                    binding.textViewFlashSale.gone()
                    binding.textViewFullPrice.gone()
                    item.fullPrice?.let {
                        binding.textViewPrice.visible()
                        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(price = it.price)
                        binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(context = itemView.context,isOnFlashSale = false,price = it.price))
                    }?: kotlin.run { binding.textViewPrice.gone()
                    }
                }
            }?: kotlin.run {
                if(EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.iconFlashsale.gone()
                binding.textViewFlashSale.gone()
                binding.textViewFullPrice.gone()
                item.fullPrice?.let {
                    binding.textViewPrice.visible()
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(price = it.price)
                    binding.textViewPrice.setTextColor(EbookUtils.getEbookFlashSalePriceTextColor(context = itemView.context,isOnFlashSale = false,price = it.price))
                }?: kotlin.run { binding.textViewPrice.gone()
                }
            }
        }

        /**
         * MAIN delivery is required because the handler changes views; the tick's contents are
         * ignored, and it only triggers a fresh price computation.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(@Suppress("UNUSED_PARAMETER") tickInfo: ClockManager.TickInfo) {
            mData?.let {
                setPriceEbook(it)
            }
        }
    }


    /**
     * false inflates without attaching to parent, leaving RecyclerView to add the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemEbookSynopVerticalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Exits when the list is empty, so getItem is never called on an empty list.
        if(currentList.size <= 0)
            return

        val item = getItem(position)
        // Third-party and own impression URLs are sent on every bind, so a row that scrolls away
        // and is bound again reports again.
        item.thirdPartyImpressionUrl?.also {
            TrackerThirdPartyAPI.getSendData(it)
        }

        item.impressionUrl?.also {
            TrackerThirdPartyAPI.getSendData(it)
        }

        holder.bind(item,source )
    }

    override fun getItemCount(): Int {
         // The row count is capped at three: a five-item list shows positions 0 to 2, and a
         // two-item list shows both. Bound positions therefore stay within currentList.
         return minOf(currentList.size, 3)
    }
}
