/*
 * Shows one e-book row in a story's e-book list: cover, title, author, exclusive badge and a price
 * that switches between a red flash-sale price and the full price. The shared ClockManager tick,
 * received over the default EventBus, drives the price refresh. setPriceEbook both paints the
 * price and decides whether this holder stays subscribed to ticks. An attach listener re-runs it
 * when the row returns to the window and drops the subscription when it leaves. Tapping the row
 * asks a logged-out user to log in and otherwise opens the e-book detail screen.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookOtherItemBinding
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EbookStoryListViewHolder(val binding: VhEbookOtherItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last item passed to bind; the attach listener and the tick handler reuse it to repaint the
     * price without a fresh bind.
     */
    var mInfo: EbookInStoryInfo? = null

    /**
     * Decides whether the flash sale is still running: a non-empty countdown string counts as
     * running.
     */
    var controller = CountdownController()

    init {
        // Attaching re-evaluates the price, which also re-subscribes if the sale is still on.
        // Detaching unsubscribes so off-screen rows get no ticks.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                setPriceEbook(mInfo)
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@EbookStoryListViewHolder)) {
                    EventBus.getDefault().unregister(this@EbookStoryListViewHolder)
                }
            }
        })
    }

    /**
     * Each tick repaints the price, so the row falls back to the full price and unsubscribes once
     * the countdown text comes back empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTick(tickInfo: ClockManager.TickInfo) {
        mInfo?.let {
            setPriceEbook(it)
        }
    }

    fun bind(info: EbookInStoryInfo?) {
        mInfo = info
        binding.badgeExclusive.visibility = if (mInfo?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource((mInfo?.exclusiveType?.drawableRes) ?: 0)

        Glide.with(itemView)
                .load(info?.coverImageUrl)
                .into(binding.imageViewCover)
        binding.textViewTitle.text = info?.title
        binding.textViewWriterName.text = info?.authorName
        setPriceEbook(info)
        // Login is checked at tap time, not at bind time, so a user who logs in later reaches the
        // detail screen without a rebind.
        itemView.setOnClickListener {
            val userInfoModel = AppConfig.getInstance().userInfoModel
            if (userInfoModel == null) {
                val bottomSheetDialog = LoginBottomSheet()
                bottomSheetDialog.setListener(object : LoginBottomSheet.Listener {
                    override fun login() {
                        val intent = Intent(itemView.context, LoginActivity::class.java)
                        itemView.context.startActivity(intent)
                    }
                })
                // If the context is not a FragmentActivity, the tap does nothing.
                bottomSheetDialog.show((itemView.context as? FragmentActivity)?.supportFragmentManager
                        ?: return@setOnClickListener, "LoginBottomSheet")
            } else {
                // The id is sent as a string, and is null when the item or its id is null.
                ActivityNavigate.getInstance().onOpenEbookDetailActivity(itemView.context, info?.id?.toString(), null, info?.coverImageUrl, null, AmplitudeTrackingController.EventSource.NOVEL_DETAIL)
            }
        }
    }

    /**
     * Three outcomes. A running flash sale shows the red promotion price and subscribes to ticks.
     * An ended sale, or no sale at all, unsubscribes and shows the full price in its own colour. A
     * missing full price hides the price.
     */
    fun setPriceEbook(info: EbookInStoryInfo?) {
        val flashSale = info?.flashSale
        if (info != null && flashSale != null) {
            if (controller.updateTextCountDown(flashSale.startDateTime, flashSale.durationDay).isNotEmpty()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                binding.textViewPrice.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextRed))
                binding.textViewPrice.visibility = View.VISIBLE
                // While the sale runs, the red colour and the promotion price tier replace the
                // full price.
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(flashSale.promotionPriceTier.price)
            } else {
                // The sale exists but its countdown is empty, so ticks are no longer needed.
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                val fullPrice = info.fullPrice
                if (fullPrice != null) {
                    binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, fullPrice.price))
                    binding.textViewPrice.visibility = View.VISIBLE
                    binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)
                } else {
                    binding.textViewPrice.visibility = View.GONE
                }
            }
        } else {
            // There is no item or no flash sale, so nothing needs ticks.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            val fullPrice = info?.fullPrice
            if (fullPrice != null) {
                binding.textViewPrice.visibility = View.VISIBLE
                binding.textViewPrice.text = NumberUtils.getEbookDisplayPrice(fullPrice.price)

                binding.textViewPrice.setTextColor(EbookUtils.getEbookPriceTextColor(itemView.context, fullPrice.price))
            } else {
                binding.textViewPrice.visibility = View.GONE
            }
        }

    }

}
