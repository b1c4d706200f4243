/*
 * Shows other ebooks as cards with a cover loaded by Glide, title, author, exclusive badge and a
 * price line. When an ebook has a flash sale whose countdown is still running, the holder
 * registers itself on the default EventBus and redraws the promotional price on each
 * ClockManager.TickInfo. When the sale ends, or there is no sale, it unregisters and shows the
 * full price, or hides the price if there is none. Attaching a row re-runs the price logic, which
 * can register the holder again, and detaching it unregisters, so off-screen holders get no ticks.
 * Tapping a card passes the cover view, id and cover URL to the click callback.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookOtherItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherEbookInStoriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is nullable, and getItemCount treats null as an empty list.
     */
    var ebookList: MutableList<EbookInStoryInfo>? = mutableListOf()
    var mCallback: ((sharedView: View, bookId: Long, imageUrl: String?) -> Unit)? = null

    init {
        // Item ids are simply positions (see getItemId), so an id follows the slot and not the
        // ebook when the list is reordered.
        setHasStableIds(true)
    }

    fun setEbookListInfo(ebookList: List<EbookInStoryInfo>) {
        // Replaces the list with a mutable copy of the given one.
        this.ebookList = ebookList.toMutableList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhEbookOtherItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return EBookInStoryViewHolder(binding)
    }

    override fun getItemCount(): Int = ebookList?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates EBookInStoryViewHolder.
        val mViewHolder = holder as EBookInStoryViewHolder
        mViewHolder.bind(ebookList?.get(position), mCallback)
    }

    fun setOnItemClickListener(callback: ((sharedView: View, storyId: Long, imageUrl: String?) -> Unit)) {
        mCallback = callback
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class EBookInStoryViewHolder(private val binding: VhEbookOtherItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var mData: EbookInStoryInfo? = null
        /**
         * Each holder has its own countdown controller, which turns a sale start time and a
         * duration in days into countdown text.
         */
        private var controller: CountdownController = CountdownController()

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Re-running the price logic on attach registers for ticks again if the sale
                    // is still running.
                    mData?.let { setPriceEbook(it) }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // The check comes first because EventBus throws when unregistering a
                    // subscriber that is not registered.
                    if (EventBus.getDefault().isRegistered(this@EBookInStoryViewHolder)) {
                        EventBus.getDefault().unregister(this@EBookInStoryViewHolder)
                    }
                }
            })
        }

        /**
         * Runs on the main thread, so it can update views directly, and it redraws the price for
         * the current data on each clock tick.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                setPriceEbook(it)
            }
        }

        fun bind(
            storyData: EbookInStoryInfo?,
            mCallback: ((sharedView: View, storyId: Long, imageUrl: String?) -> Unit)?
        ) {
            mData = storyData
            // The badge shows for every type other than NoneExclusive, including when storyData is
            // null, in which case the image resource falls back to 0.
            binding.badgeExclusive.isVisible = storyData?.exclusiveType != ExclusiveType.NoneExclusive
            binding.badgeExclusive.setImageResource(mData?.exclusiveType?.drawableRes ?: 0)
            Glide.with(itemView)
                .load(storyData?.coverImageUrl)
                .listener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        (itemView.context as AppCompatActivity).supportStartPostponedEnterTransition()
                        return false
                    }
                })
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.cover)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(binding.imageViewCover)

            binding.textViewTitle.text = storyData?.title
            binding.textViewWriterName?.text = storyData?.authorName
            setPriceEbook(storyData)
            itemView.setOnClickListener {
                // A missing id is sent as 0, widened to Long for the callback.
                val storyId = storyData?.id ?: 0
                val imageUrl = storyData?.coverImageUrl
                mCallback?.invoke(binding.imageViewCover, storyId.toLong(), imageUrl)
            }
        }

        fun setPriceEbook(mData: EbookInStoryInfo?) {
            mData?.apply {
                binding.iconCoinDiscount.isVisible = isCoinDiscount
                binding.iconEbookUnlockChapter.isVisible = isUnlockTunwalaiChapter
            }
            // This value is what let returns, so it is non-null whenever a flash sale exists,
            // whether running or ended, and null only when there is no data or no flash sale.
            val isDisplayPriceFlashSale =
                mData?.flashSale?.let { flashSale ->
                    val timeReturn =
                        controller.updateTextCountDown(flashSale.startDateTime, flashSale.durationDay)
                    // Null or empty countdown text means the sale has ended, so ticks are no
                    // longer needed and the full price is shown.
                    if (timeReturn.isNullOrEmpty()) {
                        // time out
                        if (EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().unregister(this)
                        }
                        mData.fullPrice?.apply {
                            binding.textViewPrice.isVisible = true
                            binding.textViewPrice.text =
                                NumberUtils.getEbookDisplayPrice(price)
                            binding.textViewPrice.setTextColor(
                                EbookUtils.getEbookPriceTextColor(
                                    itemView.context,
                                    price
                                )
                            )
                        }
                    } else {
                        // Registering only when not already registered avoids EventBus throwing on
                        // a second registration, since every tick calls this method again.
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this)
                        }
                        // has promotion
                        binding.textViewPrice.isVisible = true
                        binding.textViewPrice?.text =
                            NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
                        binding.textViewPrice.setTextColor(
                            EbookUtils.getEbookPriceTextColor(
                                itemView.context,
                                flashSale.promotionPriceTier.price
                            )
                        )
                    }
                }
            // With no flash sale there is nothing to count down, so the holder stops listening and
            // shows the full price, or hides the price line when fullPrice is null.
            if (isDisplayPriceFlashSale == null) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                mData?.fullPrice?.apply {
                    binding.textViewPrice.isVisible = true
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(price)
                    binding.textViewPrice.setTextColor(
                        EbookUtils.getEbookPriceTextColor(
                            itemView.context,
                            price
                        )
                    )
                } ?: run {
                    binding.textViewPrice.isVisible = false
                }
            }
        }
    }
}
