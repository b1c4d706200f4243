/*
 * Shows one e-book in the wishlist grid: cover, title, author, exclusive badge, content-type icon
 * and, during a promotion, a live countdown. Countdown ticks arrive from ClockManager over the
 * default EventBus while the row is attached and its countdown is shown. The attach listener
 * registers only when the last bind left the countdown visible, and it unregisters on detach. In
 * manage mode a tap toggles the item's checked flag and moves the shared selection count.
 * Otherwise a tap, or the three-dot action sheet, opens the detail screen or forwards delete and
 * buy requests to actionSheetListener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.activity.ebook.EbookDetailActivityV2
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookWishListGridItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * counter comes from the adapter, and this holder adds to or subtracts from its counterSelection
 * on every manage-mode tap.
 */
class EbookWishListGridViewHolder(val binding: VhEbookWishListGridItemBinding, c: LibraryV2UIAdapter.CounterSelection) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Receives the new selection count and the delete and buy requests. If it is null, those
     * events are dropped.
     */
    var actionSheetListener: EbookWishListAdapter.ActionSheetListener? = null
    /**
     * The item from the last bind. updateTextCountDown reads its promotion start and duration on
     * each tick.
     */
    var info: EBookWishlistDetailInfo? = null

    var controller = CountdownController()

    var counter: LibraryV2UIAdapter.CounterSelection = c

    init {
        // Subscribed while attached with a running promotion. Every tick refreshes the countdown
        // text of whatever item is currently bound.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A visible countdown means the last bind found a running promotion. Hidden rows
                // stay unsubscribed.
                if (binding.txtCountdown.visibility == View.VISIBLE && !EventBus.getDefault().isRegistered(this@EbookWishListGridViewHolder)) {
                    EventBus.getDefault().register(this@EbookWishListGridViewHolder)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (EventBus.getDefault().isRegistered(this@EbookWishListGridViewHolder)) {
                    EventBus.getDefault().unregister(this@EbookWishListGridViewHolder)
                }
            }
        })
    }

    /**
     * Rewrites the countdown text once per tick. The event payload itself is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrickClock(info: ClockManager.TickInfo) {
        updateTextCountDown()
    }

    /**
     * The item's isChecked flag holds the selection, so a rebind repaints the tick icon from the
     * data rather than from view state.
     */
    fun bind(isManageMode: Boolean, listener: EbookWishListAdapter.OnItemClickListener?, selectedMap: Map<Int, Boolean?>, info: EBookWishlistDetailInfo) {
        // Blank title and writer names become empty strings for the action sheet header.
        val title = info.title
                ?: ""
        val writerName = info.authorName
                ?: ""
        binding.badgeExclusive.visibility = if (info.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource((info.exclusiveType?.drawableRes) ?: 0)

        binding.iconTick.visibility = if (isManageMode) View.VISIBLE else View.GONE
        this.info = info
        if (info.isChecked) {
            binding.iconTick.setImageResource(R.drawable.icon_tick_brown)
        } else {
            binding.iconTick.setImageResource(R.drawable.icon_untick_brown)
        }

        itemView.setOnClickListener {
            if (isManageMode) {
                // The count moves before the flag flips. If the count is 2 and an unchecked item
                // is tapped, the count becomes 3, the listener receives 3, and the item becomes
                // checked.
                if (!info.isChecked){
                    counter.counterSelection += 1
                }else{
                    counter.counterSelection -= 1
                }
                actionSheetListener?.onSelectItem(counter.counterSelection)
                info.isChecked = !info.isChecked
                if (info.isChecked) {
                    binding.iconTick.setImageResource(R.drawable.icon_tick_brown)

                } else {
                    binding.iconTick.setImageResource(R.drawable.icon_untick_brown)
                }
            } else {
                // Passes the cover view, the id and the cover URL, or an empty string when the URL
                // is null.
                listener?.onClickOpenEBookDetail(binding.imageViewCover, info.id, info.coverImageUrl
                        ?: "")
            }
        }

        binding.textViewTitle.text = info.title
        binding.textViewAuthorName.text = info.authorName
        Glide.with(binding.root.context)
                .load(info.coverImageUrl)
                .into(binding.imageViewCover)
        // A promotion shows the countdown only while shouldInitCountDownEBook accepts its start
        // date and duration. Otherwise the holder unsubscribes and hides the countdown.
        if (info.isPromotion) {
            if (!controller.shouldInitCountDownEBook(info.promotionStartDateTime, info.durationDay)) {
                if (EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().unregister(this)
                }
                binding.txtCountdown.visibility = View.GONE
            } else {
                binding.txtCountdown.visibility = View.VISIBLE
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this)
                }
                // Writes the text at once so the countdown is not blank until the next tick.
                updateTextCountDown()
            }
        } else {
            // With the countdown hidden, the attach listener will not register this holder on
            // reattach.
            binding.txtCountdown.visibility = View.GONE
        }
        // The menu list and action sheet are built fresh on each tap from the item captured by
        // this bind.
        binding.img3DotItem?.setOnClickListener { v ->
            val listActionSheetModel: MutableList<ActionSheetModel> = ArrayList()
            listActionSheetModel.add(MenuActionUtil().ACTION_GOTO_EBOOK)
            listActionSheetModel.add(MenuActionUtil().ACTION_BUY_EBOOK)
            listActionSheetModel.add(MenuActionUtil().ACTION_EBOOK_REMOVE_WISHLISH)
            ActionSheet(v.context, listActionSheetModel)
                    .setColorData(ContextCompat.getColor(v.context, com.melnevex.shared.models.R.color.colorTextGrayDayNight))
                    .setColorTitleCancel(ContextCompat.getColor(v.context, com.melnevex.shared.models.R.color.colorTextRed))
                    .setTitle(title).setWriterName(writerName)
                    .setImageUrl(info.coverImageUrl ?: "")
                    .create(object : ActionSheetCallBack {
                        override fun data(actionData: ActionSheetModel, position: Int) {
                            when (actionData.id) {
                                // open the e-book detail page
                                46 -> {
                                    val intent = Intent(itemView.context, EbookDetailActivityV2::class.java)
                                    // The detail screen receives the extras "id" and
                                    // "thumbnailImage".
                                    intent.putExtra("id", info.id)
                                    intent.putExtra("thumbnailImage", info.coverImageUrl ?: "")
                                    itemView.context.startActivity(intent)
                                }
                                // remove from wishlist
                                49 -> {
                                    actionSheetListener?.onCallDelete(position, info)
                                }
                                // buy the e-book
                                54 -> {
                                    actionSheetListener?.onBuyEbook(position, info)
                                }
                            }
                        }
                    })
        }
        // The menu is hidden in manage mode, so taps there only toggle selection.
        if (isManageMode) {
            binding.img3DotItem.visibility = View.GONE
        } else {
            binding.img3DotItem.visibility = View.VISIBLE
        }
        // A null content type falls back to the Ebook icon.
        binding.imageViewContentType.setImageResource((info.displayContentType ?: DisplayContentType.Ebook).drawableRes)
    }

    /**
     * Changes only the tick icon's visibility. It leaves the item's isChecked flag, the icon image
     * and the selection count as they are.
     */
    fun setSelect(setSelected: Boolean) {
        binding.iconTick.visibility = if (setSelected) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing until an item is bound. A null promotion start is passed as an empty string.
     */
    fun updateTextCountDown() {
        info?.let {
            binding.txtCountdown.text = controller.updateTextCountDown(it.promotionStartDateTime
                    ?: "", it.durationDay)
        }
    }

}
