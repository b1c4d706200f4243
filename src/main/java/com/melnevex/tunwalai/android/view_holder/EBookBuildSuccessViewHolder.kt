/*
 * Binds one row of the user's e-book list and keeps its sale state current while the row is on
 * screen. bindInfo stores the item in mInfo, fills the fixed fields (cover, title, update date,
 * counts) and then calls updateTextCountDown. updateTextCountDown picks a display state from the
 * ban flag, publishStatus, isPublish and the flash sale. While the row is attached to a window,
 * the holder is registered with the default EventBus, so each ClockManager.TickInfo posted there
 * reruns updateTextCountDown against the same mInfo and the countdown text advances. The
 * CountdownController decides from the sale's start time and day count whether a sale is running
 * or has yet to start.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.text.style.StrikethroughSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.MyEBookSectionAdapter
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhMyEbookStatusBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.utils.NumberUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EBookBuildSuccessViewHolder(val binding: VhMyEbookStatusBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last item bound, read again on every clock tick; while it is null, updateTextCountDown does
     * nothing.
     */
    var mInfo: EBookUpdateInfo? = null
    var controller: CountdownController = CountdownController()
    /**
     * Captured once from the layout's initial colors, so branches that show a regular price can
     * restore them after the flash-sale or free-price color was applied to this recycled view.
     */
    private val defaultPriceColors = binding.textViewPrice.textColors

    /**
     * Registration follows window attachment rather than binding, so only rows on screen receive
     * ticks and detached rows are dropped from the bus. The isRegistered checks matter because
     * EventBus throws when an already registered subscriber is registered again.
     */
    init {
        // Registered while the row is attached to the window.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                if (!EventBus.getDefault().isRegistered(this@EBookBuildSuccessViewHolder))
                    EventBus.getDefault().register(this@EBookBuildSuccessViewHolder)
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@EBookBuildSuccessViewHolder))
                    EventBus.getDefault().unregister(this@EBookBuildSuccessViewHolder)
            }
        })
    }

    fun bindInfo(info: EBookUpdateInfo?, onCLickInMyEbookList: MyEBookSectionAdapter.OnClickSection?) {
        mInfo = info
        // The badge shows for any exclusiveType other than NoneExclusive; its drawable comes from
        // the type, with 0 when there is no type.
        binding.badgeExclusive.visibility = if (info?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        val badgeRes = info?.exclusiveType?.drawableRes ?: 0
        binding.badgeExclusive.setImageResource(badgeRes)
        binding.imageViewPinto.visibility = if (mInfo?.hasPintoEbook == true) View.VISIBLE else View.GONE
        // Reset on every bind because updateTextCountDown only ever makes the overlay visible
        // (banned, not published, sale stopped); without this, a recycled row would keep the
        // previous item's overlay.
        binding.layoutCoverImg.root.visibility = View.GONE

        // If the cover URL fails to load, the bundled cover drawable is shown instead.
        Glide.with(itemView.context).load(info?.coverImageUrl).apply(RequestOptions().error(R.drawable.cover)).into(binding.imgCover)
        binding.txtTitleEbook.text = info?.title
        binding.txtUpdateEbook.text = itemView.context.getString(R.string.last_update_date) + " " + DateUtils.format(info?.updateAt, "dd/MM/yyyy")
        // A null item shows a count of 0.
        binding.txtCountPage.text = "จำนวนหน้า: " + NumberUtils.getNumberFormat(info?.pageCount ?: 0L)
        binding.txtCountChapter.text = "จำนวนตอน: " + NumberUtils.getNumberFormat(info?.chapterCount ?: 0)
        // Applies the sale and publish state right away instead of waiting for the next clock
        // tick.
        updateTextCountDown()

        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        itemView.setOnClickListener { onCLickInMyEbookList?.onClickItemInMyEBookList(info) }
        binding.imageViewContentType.setImageResource(DisplayContentType.Ebook.drawableRes)
    }

    /**
     * Delivered on the main thread, so the views can be changed directly; it arrives only while
     * the holder is registered, that is, while the row is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    @SuppressLint("SetTextI18n")
    fun updateTextCountDown() {
        // The checks run in order: a ban overrides every publishStatus, then statuses 0, 1 and 2
        // are handled, and any other value hides the price area. Each branch sets visibility on
        // the views it uses, because the holder may have shown them for a different item or on an
        // earlier tick.
        mInfo?.let(block = {
            if (it.isBan == true) {
                binding.imageViewFlashsale.visibility = View.GONE
                binding.imageViewBolt.gone()
                binding.textViewCountdownTime.visibility = View.GONE
                binding.textViewPrice.visibility = View.GONE
                binding.textViewFlashSaleDescription.visibility = View.GONE
                binding.layoutCoverImg.root.visibility = View.VISIBLE
                binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_close_purchase)
                binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
                binding.vEndCard.visible()
            } else if (it.publishStatus == 0) {
                binding.imageViewFlashsale.visibility = View.GONE
                binding.imageViewBolt.gone()
                binding.textViewCountdownTime.visibility = View.GONE
                binding.textViewPrice.visibility = View.GONE
                binding.textViewFlashSaleDescription.visibility = View.GONE
                binding.vEndCard.visible()
            } else if (it.publishStatus == 1) {
                binding.imageViewFlashsale.visibility = View.GONE
                binding.imageViewBolt.gone()
                binding.textViewCountdownTime.visibility = View.GONE
                binding.textViewPrice.visibility = View.GONE
                binding.textViewFlashSaleDescription.visibility = View.GONE
                binding.layoutCoverImg.root.visibility = View.VISIBLE
                binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_not_published)
                binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                binding.layoutCoverImg.textViewCoverDetail.text = "ยังไม่\nเผยแพร่"
                binding.vEndCard.visible()
            } else if (it.publishStatus == 2) {
                binding.textViewFlashSaleDescription.visibility = View.GONE
                binding.vEndCard.gone()

                if (it.isPublish == true) {
                    binding.imageViewFlashsale.visible()
                    binding.imageViewBolt.visible()
                    binding.textViewCountdownTime.visible()
                    binding.textViewPrice.visible()
                    binding.textViewFlashSaleDescription.gone()

                    val flashSaleInfo = it.flashSale

                    if (flashSaleInfo != null) {
                        // True while the sale is running, judged from its start time and its
                        // length in days; the countdown text is then recomputed on every tick.
                        if (controller.shouldInitCountDownEBook(flashSaleInfo.startDateTime, flashSaleInfo.durationDay)) {
                            // The span runs from 0 to the string's length, so the whole full price
                            // is struck through beside the promotion price.
                            val spannable = SpannableString(NumberUtils.getEbookDisplayPrice(it.fullPrice.price))
                            spannable.setSpan(StrikethroughSpan(), 0, NumberUtils.getEbookDisplayPrice(it.fullPrice.price).length, 0)
                            binding.textViewFullPrice.text = spannable
                            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(flashSaleInfo.promotionPriceTier.price)
                            binding.textViewPrice.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorCherry700))
                            binding.textViewCountdownTime.text = controller.updateTextCountDown(flashSaleInfo.startDateTime, flashSaleInfo.durationDay)
                        } else {

                            if (EventBus.getDefault().isRegistered(it)) {
                                EventBus.getDefault().unregister(it)
                            }
                            binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(flashSaleInfo.promotionPriceTier.price)
                            // When the sale is not running and has not started yet, its start date
                            // is announced and the promotion price is shown; otherwise the full
                            // price is shown in the default colors.
                            if (controller.shouldCountDownBeforeStartFlashSaleEBook(flashSaleInfo.startDateTime)) {
                                binding.imageViewFlashsale.visibility = View.GONE
                                binding.textViewCountdownTime.visibility = View.GONE
                                binding.textViewFlashSaleDescription.visibility = View.VISIBLE
                                val timeAndDate = DateUtils.formatDateEBookDetail(flashSaleInfo.startDateTime)
                                // The two parts of the formatted start date are joined with no
                                // separator.
                                binding.textViewFlashSaleDescription.text = "Flashsale: " + timeAndDate.first + timeAndDate.second
                                val spannable = SpannableString(NumberUtils.getEbookDisplayPrice(it.fullPrice.price))
                                // Assigning a new spannable that carries only an alignment span
                                // replaces the earlier struck-through text, so the full price is
                                // not crossed out before the sale starts.
                                spannable.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, NumberUtils.getEbookDisplayPrice(it.fullPrice.price).length, 0)
                                binding.textViewFullPrice.text = spannable
                                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(flashSaleInfo.promotionPriceTier.price)
                                binding.textViewPrice.setTextColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorCherry700))
                            } else {
                                binding.imageViewFlashsale.visibility = View.GONE
                                binding.imageViewBolt.gone()
                                binding.textViewCountdownTime.visibility = View.GONE
                                // Cleared so no struck-through full price from an earlier state
                                // remains.
                                binding.textViewFullPrice.text = ""
                                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(it.fullPrice.price)
                                binding.textViewPrice.setTextColor(defaultPriceColors)
                            }

                        }
                    } else {
                        if (EventBus.getDefault().isRegistered(it)) {
                            EventBus.getDefault().unregister(it)
                        }
                        binding.imageViewFlashsale.visibility = View.GONE
                        binding.imageViewBolt.gone()
                        binding.textViewCountdownTime.visibility = View.GONE
                        binding.vEndCard.visible()
                        binding.textViewFullPrice.text = ""
                        // A missing full price is displayed as 0.0.
                        binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(it.fullPrice?.price ?: 0.0)
                        // Only a price of exactly 0.0 gets the mint color; any other price
                        // restores the default colors.
                        if (it.fullPrice?.price == 0.0) {
                            binding.textViewPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_green_mint))
                        } else {
                            binding.textViewPrice.setTextColor(defaultPriceColors)
                        }
                    }
                } else {
                    if (EventBus.getDefault().isRegistered(it)) {
                        EventBus.getDefault().unregister(it)
                    }
                    binding.imageViewFlashsale.visibility = View.GONE
                    binding.imageViewBolt.gone()
                    binding.textViewCountdownTime.visibility = View.GONE
                    binding.textViewPrice.visibility = View.GONE
                    binding.vEndCard.visible()
                    binding.layoutCoverImg.root.visibility = View.VISIBLE
                    // The status is 2 but isPublish is not true, so the stop-selling overlay is
                    // shown over the cover.
                    binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_prevent_publish)
                    binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                    binding.layoutCoverImg.textViewCoverDetail.text = itemView.context.getString(R.string.txt_stop_selling)
                }
            } else {
                binding.imageViewFlashsale.visibility = View.GONE
                binding.textViewCountdownTime.visibility = View.GONE
                binding.textViewPrice.visibility = View.GONE
                binding.textViewFlashSaleDescription.visibility = View.GONE

                binding.vEndCard.visible()
            }
        })
    }

    companion object {}
}
