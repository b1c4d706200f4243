/*
 * Shows a list of e-book entries that can be deleted, each with a cover, title, authors, price and
 * an optional flash-sale countdown. The adapter holds PintoNodeEbookDetail wrappers and binds each
 * wrapper's node to a ViewHolder. The holder formats prices, styles invalid entries as not found
 * and forwards delete taps to PintoItemListener. Holders subscribe to the default EventBus, so
 * ClockManager.TickInfo events on the main thread rerun setFlashSale and refresh the countdown
 * text. bindData replaces the list and removeData shrinks it, and both redraw every row.
 */
package com.melnevex.tunwalai.android.adapter

import android.graphics.Typeface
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
import com.melnevex.tunwalai.android.databinding.ListPintoEbookBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PintoItemAdapter : RecyclerView.Adapter<PintoItemAdapter.ViewHolder> () {
    var mListener: PintoItemListener? = null
    /**
     * Replaced by bindData and shrunk by removeData; each change is followed by a full
     * notifyDataSetChanged.
     */
    var mData: MutableList<PintoNodeEbookDetail> = mutableListOf()

    interface PintoItemListener {
        fun onDeleteItem(itemId: String)
    }

    class ViewHolder(val binding: ListPintoEbookBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder owns its own CountdownController, which produces the countdown text for the
         * bound item.
         */
        private var controller = CountdownController()
        private var mData: PintoEbookDesc? = null
        /**
         * Captured once from the inflated layout so that a recycled holder can undo the italic
         * grey styling applied to invalid items.
         */
        private val defaultTitleTypeface = binding.textViewTitle.typeface
        private val defaultTitleColors = binding.textViewTitle.textColors
        private val defaultWriterColors = binding.textViewWriterName.textColors

        /**
         * Attaching registers the holder for tick events when a valid item is bound. Detaching
         * unregisters it, so recycled holders that are off screen stop receiving ticks.
         */
        init {
            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The isRegistered check is needed because setFlashSale may already have
                    // registered this holder, and EventBus rejects a second registration of the
                    // same subscriber.
                    if (mData?.isInvalidItem == false && !EventBus.getDefault().isRegistered(this@ViewHolder)) {
                        EventBus.getDefault().register(this@ViewHolder)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (EventBus.getDefault().isRegistered(this@ViewHolder)) {
                        EventBus.getDefault().unregister(this@ViewHolder)
                    }
                }
            })
        }

        /**
         * Runs on the main thread for each tick while the holder is registered, recomputing the
         * countdown from the last bound item without a full rebind.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onTick(tickInfo: ClockManager.TickInfo) {
            mData?.let {
                setFlashSale(it)
            }
        }

        /**
         * Stores data first so that tick events and attach checks see the current item. Then it
         * loads the cover with a placeholder and fills the views in the valid or invalid style.
         */
        fun bind(data: PintoEbookDesc , listener: PintoItemListener?) {
            mData = data
            Glide.with(this.itemView.context)
                .load(data.coverImageUrl)
                .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
                .into(binding.imageViewCover)

            if (!data.isInvalidItem) {
                binding.textViewTitle.text = data.title
                // Resets to the captured defaults because this holder may last have shown an
                // invalid item in italic grey.
                binding.textViewTitle.typeface = defaultTitleTypeface
                binding.textViewTitle.setTextColor(defaultTitleColors)
                binding.textViewWriterName.setTextColor(defaultWriterColors)

                // A null author list leaves the previous text in place and an empty list shows a
                // dash; for example, [A, B] shows "A,B".
                data.authorNames?.let {
                    if (it.isNotEmpty()) {
                        binding.textViewWriterName.text = it.joinToString(",")
                    } else {
                        binding.textViewWriterName.text = "-"
                    }
                }

                data.discount?.let {
                    // A discount counts only when its endedAt is non-empty; the original price is
                    // then shown struck through beside the current price. A discount without an
                    // end time, or no discount at all, falls back to setPriceCaseEmpty.
                    if (it.endedAt?.isNotEmpty() ?: false) {
                        binding.textViewFullPrice.visible()
                        binding.textViewPrice.visible()

                        binding.textViewPrice.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                com.melnevex.shared.models.R.color.colorCherry700
                            )
                        )
                        // A missing originalPriceThb is formatted as 0.0.
                        val newPrice =
                            NumberUtils.getEbookPintoDisplayPrice(data.originalPriceThb ?: 0.0)

                        // The strikethrough covers the whole formatted string, from index 0 to its
                        // length, with span flags 0.
                        val spannedString = SpannableString(newPrice).apply {
                            setSpan(
                                StrikethroughSpan(),
                                0,
                                newPrice.length,
                                0
                            )
                        }

                        binding.textViewFullPrice.text = spannedString

                        // A null priceThb is formatted as 0, with 2 passed as the second argument
                        // and a fixed currency suffix appended.
                        binding.textViewPrice.text =
                            "${NumberUtils.getNumberFormat(data.priceThb ?: 0, 2)} บาท"
                    } else {
                        setPriceCaseEmpty(data)
                    }
                } ?: run {
                    setPriceCaseEmpty(data)
                }

                setFlashSale(data)

                // The listener is set again on every bind so that a recycled holder reports the id
                // of the item it currently shows.
                binding.buttonDelete.setOnClickListener {
                    listener?.onDeleteItem(data.id)
                }
            } else {
                // Invalid items get dashes and a not-found title, but the delete button below
                // stays active so they can still be removed.
                binding.textViewFullPrice.gone()
                binding.textViewTitle.text =
                    itemView.context.getString(R.string.text_pinto_detail_not_found)
                binding.textViewWriterName.text = "-"
                binding.textViewPrice.text = "-"

                // Adds italic on top of the current typeface; the valid branch restores
                // defaultTitleTypeface.
                binding.textViewTitle.setTypeface(
                    binding.textViewTitle.typeface,
                    Typeface.ITALIC
                )

                binding.textViewTitle.setTextColor(
                    ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600)
                )
                binding.textViewWriterName.setTextColor(
                    ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600)
                )
                binding.textViewPrice.setTextColor(
                    ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorGray600)
                )

                binding.buttonDelete.setOnClickListener {
                    listener?.onDeleteItem(data.id)
                }
            }
        }

        /**
         * Hides the struck-through price and shows one price: the fixed free label in colorMint700
         * when both prices are exactly 0.0, otherwise priceThb in colorTunwalai700.
         */
        fun setPriceCaseEmpty(data: PintoEbookDesc) {
            binding.textViewFullPrice.gone()
            binding.textViewPrice.visible()
            // Because this is an equality test, a null price never counts as free. For example,
            // originalPriceThb 0.0 with priceThb null takes the else branch and shows 0.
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


        /**
         * Builds the countdown from the discount's end time, using an empty string when none
         * exists. Non-empty text is shown and empty or null text hides the label. Both branches
         * register the holder for ticks if it is not registered yet.
         */
        fun setFlashSale(data: PintoEbookDesc) {
            val flashSale =
                controller.updateTextCountDownPinto(data.discount?.endedAt ?: "")
            if (!flashSale.isNullOrEmpty()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.visible()
                binding.textViewFlashSale.text = flashSale
            } else {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewFlashSale.gone()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListPintoEbookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binds the node of the wrapper at this position together with the adapter's current
        // listener.
        holder.bind(mData[position].node, mListener)
    }

    fun setOnItemClickListener(listener: PintoItemListener) {
        mListener = listener
    }

    /**
     * Removes only the first wrapper whose node id matches; an unknown id changes nothing and
     * triggers no redraw.
     */
    fun removeData(idItem: String) {
        val removedItem = mData.firstOrNull {
            it.node?.id == idItem
        }
        removedItem?.let {
            mData.remove(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Copies the given list into a new mutable list, so later removeData calls leave the caller's
     * list unchanged.
     */
    fun bindData(list: List<PintoNodeEbookDetail>) {
        mData = list.toMutableList()
        notifyDataSetChanged()
    }
}
