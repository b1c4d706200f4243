/*
 * Feeds a RecyclerView with ebook rows. Each PintoNodeEbookDetail's node is bound into a
 * ViewHolder, which fills in the cover, title, authors, discount badge, price and synopsis, or
 * shows a grey italic placeholder when the item is flagged invalid. Valid holders subscribe to the
 * default EventBus for ClockManager.TickInfo events, and on each tick they re-render the
 * flash-sale countdown on the main thread. The subscription starts in setFlashSale or when the row
 * attaches to the window, and it ends on detach. bind must store mData first, because both the
 * attach listener and onTick read it.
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
import com.melnevex.shared.models.pintoebooks.PintoEbookDesc
import com.melnevex.shared.models.pintoebooks.PintoNodeEbookDetail
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.PintoReaderDetailItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PintoListItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the adapter; row count and binding both read it directly.
     */
    var mData: MutableList<PintoNodeEbookDetail> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            PintoReaderDetailItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The cast assumes every holder came from onCreateViewHolder, which only ever builds this
     * ViewHolder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ViewHolder).bind(mData[position].node)

    }

    fun bindData(list: List<PintoNodeEbookDetail>) {
        // Appends rather than replaces, so calling this twice with the same list shows each row
        // twice; the full refresh then rebinds every visible row.
        mData.addAll(list.toMutableList())
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: PintoReaderDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Desc of the row currently bound, read later by the attach listener and by onTick; it
         * stays null until the first bind.
         */
        var mData: PintoEbookDesc? = null
        /**
         * Each holder owns its own controller, which turns the discount end time into countdown
         * text.
         */
        var controller = CountdownController()
        /**
         * Styling captured once from the inflated layout, so a recycled holder that last showed an
         * invalid item (italic, grey) can be restored in bind.
         */
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultWriterColors = binding.textViewWriterName.textColors
        private val defaultSynopsisColors = binding.textViewSynopsis.textColors

        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    mData?.let {
                        // Re-subscribes a row scrolled back into view, but only after bind has run
                        // and only for valid items; the isRegistered check avoids a double
                        // registration.
                        if (it.isInvalidItem != true && !EventBus.getDefault().isRegistered(this@ViewHolder)) {
                            EventBus.getDefault().register(this@ViewHolder)
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Unsubscribes on detach, so off-screen rows stop receiving ticks whichever
                    // path registered them.
                    if (EventBus.getDefault().isRegistered(this@ViewHolder)) {
                        EventBus.getDefault().unregister(this@ViewHolder)
                    }
                }
            })
        }

        /**
         * Runs on the main thread because setFlashSale touches views.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let { setFlashSale(it) }
        }

        /**
         * Glide loads the cover for every item, valid or not, with a placeholder shown while
         * loading.
         */
        fun bind(data: PintoEbookDesc) {
            mData = data

            Glide.with(itemView.context).load(data.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewCover)

            if (data.isInvalidItem != true) {
                binding.textViewTitle.text = data.title
                // Resets the typeface and colours, undoing the italic and grey from an earlier
                // invalid bind of this recycled holder.
                binding.textViewTitle.typeface = defaultTitleTypeface
                binding.textViewTitle.setTextColor(defaultTitleColors)
                binding.textViewWriterName.setTextColor(defaultWriterColors)
                binding.textViewSynopsis.setTextColor(defaultSynopsisColors)
                data.authorNames?.let {
                    if (it.isNotEmpty()) {
                        binding.textViewWriterName.text = it.joinToString(",")
                    } else {
                        binding.textViewWriterName.text = "-"
                    }
                }
                data.discountRatio?.let {
                    // Example: a ratio of 0.255 becomes 25.5 and truncates to 25 in the badge; a
                    // null ratio hides the badge.
                    val dis = it.toDouble()
                    binding.clDiscount.visible()
                    binding.textViewDiscountPercent.text = "ลด ${(dis * 100).toInt()} %"
                } ?: run {
                    binding.clDiscount.gone()
                }


                // A non-empty end time means an active timed discount: the original price is shown
                // struck through beside the current price in the cherry colour; a null or empty
                // end time falls back to setPriceCaseEmpty.
                data.discount?.endedAt?.let {
                    if (it.isNotEmpty()) {
                        binding.textViewFullPrice.visible()
                        binding.textViewPrice.visible()
                        binding.textViewPrice.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                com.melnevex.shared.models.R.color.colorCherry700
                            )
                        )
                        val displayPrice =
                            NumberUtils.getEbookPintoDisplayPrice(data.originalPriceThb ?: 0.0)
                        val spanTxt = SpannableString(displayPrice)
                        // The span covers the whole formatted price string, from 0 to its length.
                        spanTxt.setSpan(StrikethroughSpan(), 0, displayPrice.length, 0)
                        binding.textViewFullPrice.text = spanTxt
                        binding.textViewPrice.text =
                            "${NumberUtils.getNumberFormat(data.priceThb ?: 0, 2)} บาท"
                    } else {
                        setPriceCaseEmpty(data)
                    }

                }
                    ?: run {
                    setPriceCaseEmpty(data)
                }

                data.description?.let {
                    binding.textViewSynopsis.text = it
                } ?: run {
                    binding.textViewSynopsis.text = "-"
                }

                // Called in the valid branch only, so the countdown is drawn immediately rather
                // than waiting for the next tick.
                setFlashSale(data)

                itemView.setOnClickListener {
                    // Tapping opens webUrl with an ACTION_VIEW intent; when webUrl is null the tap
                    // does nothing.
                    data.webUrl?.let {
                        itemView.context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(it))
                        )
                    }
                }

            } else {
                // This branch clears the click listener and never calls setFlashSale.
                itemView.setOnClickListener(null)
                binding.clDiscount.gone()
                binding.textViewPrice.gone()
                binding.textViewTitle.text =
                    itemView.context.getString(R.string.text_pinto_detail_not_found)
                binding.textViewWriterName.text = "-"
                binding.textViewSynopsis.text = "-"
                binding.textViewTitle.setTypeface(binding.textViewTitle.typeface, Typeface.ITALIC)

                binding.textViewTitle.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorGray600
                    )
                )
                binding.textViewWriterName.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorGray600
                    )
                )
                binding.textViewSynopsis.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorGray600
                    )
                )
            }
        }

        /**
         * Handles the case with no discount end time: the struck-through price is hidden and a
         * single price label is shown.
         */
        fun setPriceCaseEmpty(data: PintoEbookDesc) {
            binding.textViewFullPrice.gone()
            binding.textViewPrice.visible()
            // The free label needs both prices to be exactly 0.0. If either is null the check
            // fails, and the else branch formats priceThb with a fallback of 0.
            if (data.originalPriceThb == 0.0 && data.priceThb == 0.0) {
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorMint700
                    )
                )
                binding.textViewPrice.text = "ฟรี"
            } else {
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        com.melnevex.shared.models.R.color.colorTunwalai700
                    )
                )

                binding.textViewPrice.text =
                    "${NumberUtils.getNumberFormat(data.priceThb ?: 0, 2)} บาท"

            }

        }

        fun setFlashSale(data: PintoEbookDesc) {
            // An empty end time is passed when there is no discount. A null or empty countdown
            // result hides the label, and non-empty text is shown.
            controller.updateTextCountDownPinto(data.discount?.endedAt ?: "")?.also {
                if (it.isNotEmpty()) {
                    // All three branches register, so any valid bound row keeps getting ticks and
                    // can re-show the label when the result changes; the isRegistered guard keeps
                    // registration single.
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                    binding.textViewFlashSale.visible()
                    binding.textViewFlashSale.text = it

                } else {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }

                    binding.textViewFlashSale.gone()
                }
            } ?: run {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.gone()

            }
        }
    }

}
