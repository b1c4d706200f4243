/*
 * Renders a list of ebook entries as cards. bindData swaps in the list and a shared
 * StoryDetailModel, and onBindViewHolder passes each entry's node together with that model to a
 * ViewHolder, which fills the cover, title, authors, synopsis, discount and price views. While
 * attached, holders subscribe to EventBus clock ticks, and each tick recomputes the flash-sale
 * countdown through CountdownController on the main thread. Entries flagged invalid become a
 * greyed placeholder that does not respond to taps; valid entries open their web URL and send a
 * tracking event when tapped.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.PintoStoryDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.NumberUtils
import com.melnevex.tunwalai.android.utils.toJSONObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PintoReaderThumbnailAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the adapter's entries; every position in onBindViewHolder indexes this list, so it
     * must only change through bindData so that the notify call follows.
     */
    var mData: MutableList<PintoNodeEbookDetail> = mutableListOf()

    /**
     * This story context goes to every holder and only feeds the tracking payload sent on click.
     */
    var mStoryDetail: StoryDetailModel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: PintoStoryDetailBinding = PintoStoryDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return this.mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        viewHolder.bind(this.mData[position].node, this.mStoryDetail)
    }

    fun bindData(list: List<PintoNodeEbookDetail>, mStoryDetail: StoryDetailModel? = null) {
        this.mData.clear()
        // The adapter keeps its own copy of the caller's list, so later changes to the passed list
        // do not show until bindData is called again.
        this.mData = list.toMutableList()
        this.mStoryDetail = mStoryDetail
        // This is a full refresh, so every visible holder is rebound, including any that were
        // showing a countdown.
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: PintoStoryDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        var mData: PintoEbookDesc? = null
        var controller = CountdownController()
        /**
         * These text styles and colours are captured once, from the freshly inflated layout, so a
         * recycled holder that last showed the grey italic invalid look can be put back to normal
         * when it binds a valid item.
         */
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultWriterColors = binding.textViewWriterName.textColors
        private val defaultSynopsisColors = binding.textViewSynopsis.textColors

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Registration depends on the last bound data, so an unbound holder (null
                    // mData) or one showing an invalid item stays off the bus.
                    if (mData?.isInvalidItem == false && !EventBus.getDefault().isRegistered(this@ViewHolder)) {
                        EventBus.getDefault().register(this@ViewHolder)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Unregistering on detach stops off-screen or recycled holders from getting
                    // ticks.
                    if (EventBus.getDefault().isRegistered(this@ViewHolder)) {
                        EventBus.getDefault().unregister(this@ViewHolder)
                    }
                }
            })
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.apply {
                setFlashSale(this)
            }
        }

        fun bind(data: PintoEbookDesc, model: StoryDetailModel?) {
            mData = data
            Glide.with(itemView.context)
                .load(data.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewCover)

            // The invalid branch resets fewer views than this one, and it does not touch the
            // flash-sale view.
            if (!data.isInvalidItem) {
                binding.textViewPrice.visible()
                binding.textViewTitle.text = data.title
                binding.textViewTitle.typeface = defaultTitleTypeface
                binding.textViewTitle.setTextColor(defaultTitleColors)
                binding.textViewWriterName.setTextColor(defaultWriterColors)
                binding.textViewSynopsis.setTextColor(defaultSynopsisColors)

                data.authorNames?.apply {
                    if (!this.isNullOrEmpty()) {
                        binding.textViewWriterName.text = this.joinToString(",")
                    } else {
                        binding.textViewWriterName.text = "-"
                    }
                }

                data.discountRatio?.apply {
                    binding.clDiscount.visible()
                    // The ratio is scaled to a percentage and truncated: 0.25 gives 25 and 0.155
                    // gives 15.
                    binding.textViewDiscountPercent.text = "ลด ${(this.toDouble() * 100).toInt()} %"
                } ?: run {
                    binding.clDiscount.gone()
                }

                // Only a non-empty discount end time counts as an active discount, and then the
                // struck-through original price is shown beside the discounted price. A null or
                // empty end time falls back to setPriceCaseEmpty.
                data.discount?.endedAt?.apply {
                    if (this.isNotEmpty()) {
                        binding.textViewFullPrice.visible()
                        binding.textViewPrice.visible()

                        binding.textViewPrice.setTextColor(
                            ContextCompat.getColor(
                                itemView.context, com.melnevex.shared.models.R.color.colorCherry700
                            )
                        )

                        val originalPrice = NumberUtils.getEbookPintoDisplayPrice(data.originalPriceThb ?: 0.0)
                        val spanText = SpannableString(originalPrice)
                        // The strikethrough span covers the whole formatted original price, and a
                        // null original price is formatted as 0.0.
                        spanText.setSpan(StrikethroughSpan(), 0, originalPrice.length,0)
                        binding.textViewFullPrice.text = spanText

                        binding.textViewPrice.text = NumberUtils.getNumberFormat(data.priceThb ?: 0, 2)+" บาท"
                    } else {
                        setPriceCaseEmpty(data)
                    }
                } ?: run {
                    setPriceCaseEmpty(data)
                }

                data.description?.apply {
                    binding.textViewSynopsis.text = this
                } ?: run {
                    binding.textViewSynopsis.text = "-"
                }

                setFlashSale(data)

                // A tap with a null webUrl still sends the tracking event but opens nothing.
                itemView.setOnClickListener {
                    data.webUrl?.apply {
                        with(itemView.context) {
                            val intent = Intent(Intent.ACTION_VIEW).also {
                                it.data = Uri.parse(this@apply)
                            }
                            startActivity(intent)
                        }
                    }

                    // track
                    AmplitudeTrackingController.trackEvent(
                        "view_pinto",
                        AmplitudeTrackingController.AmplitudeViewPinto(
                            model?.id ?: "",
                            model?.writer?.melnevexNumericId ?: "",
                            model?.storyType ?: "novel",
                            model?.groupId?.toInt() ?: 0
                        ).toJSONObject()
                    )
                }
            } else {
                // Clearing the listener matters because holders are reused, and a stale listener
                // would otherwise open the previous item's URL.
                itemView.setOnClickListener(null)
                binding.clDiscount.gone()
                binding.textViewPrice.gone()
                binding.textViewTitle.text = itemView.context.getString(R.string.text_pinto_detail_not_found)
                binding.textViewWriterName.text = "-"
                binding.textViewSynopsis.text = "-"
                // The current typeface is used as the base here, and the italic style is undone
                // for valid items by restoring defaultTitleTypeface.
                binding.textViewTitle.setTypeface(binding.textViewTitle.typeface,Typeface.ITALIC)
                binding.textViewTitle.setTextColor(ContextCompat.getColor(itemView.context,com.melnevex.shared.models.R.color.colorGray600))
                binding.textViewWriterName.setTextColor(ContextCompat.getColor(itemView.context,com.melnevex.shared.models.R.color.colorGray600))
                binding.textViewSynopsis.setTextColor(ContextCompat.getColor(itemView.context,com.melnevex.shared.models.R.color.colorGray600))
            }
        }

        fun setPriceCaseEmpty(data: PintoEbookDesc) {
            binding.textViewFullPrice.gone()
            binding.textViewPrice.visible()

            // The free label appears only when both prices are exactly 0.0. A null price fails the
            // equality check and takes the priced branch, where it is formatted as 0.
            if ((data.originalPriceThb == 0.0) && (data.priceThb == 0.0) ) {
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, com.melnevex.shared.models.R.color.colorMint700
                    )
                )
                binding.textViewPrice.text = "ฟรี"
            } else {
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(
                        itemView.context, com.melnevex.shared.models.R.color.colorTunwalai700
                    )
                )
                binding.textViewPrice.text = NumberUtils.getNumberFormat(data.priceThb ?: 0, 2) + " บาท"
            }
        }

        fun setFlashSale(data: PintoEbookDesc) {
            // A missing end time is passed on as an empty string. An empty or null result from the
            // controller hides the countdown view.
            val sale = controller.updateTextCountDownPinto(data.discount?.endedAt ?: "")
            if (!sale.isNullOrEmpty()) {
                // Both branches register the holder, so onTick keeps re-running this check on
                // every clock tick while the bound view is attached, even while no countdown is shown.
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.visible()
                binding.textViewFlashSale.text = sale
            } else  {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.gone()
            }
        }
    }
}
