/*
 * Renders one wishlist ebook row with its title, author, cover, exclusive badge and price, and
 * during an active promotion also a struck-through full price and a countdown. bind stores the
 * item in info and wires the clicks. In action mode a tap toggles the item's isChecked and moves
 * CounterSelection by one; otherwise the tap asks the click listener to open the detail. The
 * countdown text is set during bind and then refreshed on each ClockManager.TickInfo event while
 * the holder is registered on EventBus. The three-dot menu and the price label pass open, buy and
 * remove requests to actionSheetListener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.ebook.EBookWishlistDetailInfo
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter.ActionSheetListener
import com.melnevex.tunwalai.android.adapter.EbookWishListAdapter.OnItemClickListener
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter.CounterSelection
import com.melnevex.tunwalai.android.controller.ClockManager
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhEbookWishListItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.noveltap.utils.dp
import com.melnevex.tunwalai.android.utils.EbookUtils
import com.melnevex.tunwalai.android.utils.NumberUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Wishlist row for one ebook. Each holder registers on the default EventBus while it is attached
 * and shows a running promotion, so clock ticks can refresh the countdown of the item it shows.
 */
class EbookWishListViewHolder(
  val binding: VhEbookWishListItemBinding,
  c: CounterSelection
) : RecyclerView.ViewHolder(binding.root) {
  /**
   * Item from the latest bind, read by updateTextCountDown on every tick, so a reused holder
   * counts down for the item it shows now.
   */
  private var info: EBookWishlistDetailInfo? = null
  /**
   * Number of checked items, moved by one on each action-mode toggle and reported through
   * onSelectItem.
   */
  lateinit var counter: CounterSelection
  var actionSheetListener: ActionSheetListener? = null
  /**
   * Decides whether a promotion still runs and formats the remaining time shown in txtCountdown.
   */
  private var controller = CountdownController()

  init {
    counter = c
    // Registration follows the window as well as bind: on attach it resumes only while the
    // countdown is visible, and on detach it is always dropped so rows off screen get no clock
    // ticks.
    itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(v: View) {
        // The isRegistered guard is needed because EventBus throws when the same subscriber
        // registers twice.
        if (binding.txtCountdown.visibility == View.VISIBLE && !EventBus.getDefault().isRegistered(this@EbookWishListViewHolder)) {
          EventBus.getDefault().register(this@EbookWishListViewHolder)
        }
      }

      override fun onViewDetachedFromWindow(v: View) {
        if (EventBus.getDefault().isRegistered(this@EbookWishListViewHolder)) {
          EventBus.getDefault().unregister(this@EbookWishListViewHolder)
        }
      }
    })
  }

  /**
   * Rewrites visibility, listeners and colours for the given item, since a reused holder still
   * carries the state of the item it showed before.
   */
  fun bind(
    isActionMode: Boolean,
    clickListener: OnItemClickListener?,
    selectedMap: Map<Int, Boolean>,
    info: EBookWishlistDetailInfo
  ) {

    // Null title and author become empty strings for the action sheet header.
    val title = info.title ?: ""
    val authorName = info.authorName ?: ""

    binding.badgeExclusive.visibility =
      if (info.exclusiveType == ExclusiveType.NoneExclusive) View.GONE else View.VISIBLE
    binding.badgeExclusive.setImageResource(info.exclusiveType?.drawableRes ?: 0)

    binding.iconTick.visibility = if (isActionMode) View.VISIBLE else View.GONE
    this.info = info
    if (info.isChecked) binding.iconTick.setImageResource(R.drawable.icon_tick_brown)
    else binding.iconTick.setImageResource(R.drawable.icon_untick_brown)

    // The listener captures this bind's info and isActionMode, and the next bind replaces it.
    itemView.setOnClickListener {
      if (isActionMode) {
        // The counter is changed before isChecked flips, so tapping an unchecked item adds one:
        // with two items selected, tapping a third reports 3 to onSelectItem.
        if (!info.isChecked) {
          counter.counterSelection =
            counter.counterSelection + 1
        } else {
          counter.counterSelection =
            counter.counterSelection - 1
        }
        actionSheetListener?.onSelectItem(counter.counterSelection)
        info.isChecked = !info.isChecked
        if (info.isChecked) binding.iconTick.setImageResource(R.drawable.icon_tick_brown)
        else binding.iconTick.setImageResource(R.drawable.icon_untick_brown)
      } else clickListener?.onClickOpenEBookDetail(
        binding.imageViewCover,
        info.id,
        info.coverImageUrl ?: ""
      )
    }

    binding.textViewTitle.text = info.title
    binding.textViewAuthorName.text = info.authorName
    Glide.with(binding.root.context)
      .load(info.coverImageUrl)
      .into(binding.imageViewCover)
    // A sale price of exactly 0.0 shows the free label, while a null price is formatted as 0.0.
    val displayedPrice = info.salePrice
    if (displayedPrice == 0.0) {
      binding.textViewPurchasePrice.text = itemView.context.getString(R.string.text_ebook_free)
    } else {
      binding.textViewPurchasePrice.text =
        NumberUtils.getEbookDisplayPrice(displayedPrice ?: 0.0)
    }

    // The colour is chosen from the price, and a running promotion with a non-zero full price
    // overrides it with red below.
    binding.textViewPurchasePrice.setTextColor(
      EbookUtils.getEbookPriceTextColor(
        itemView.context,
        displayedPrice ?: 0.0
      )
    )

    // The controller judges from the start date and duration whether the countdown still applies;
    // if it does not, the countdown is hidden and tick delivery stops.
    if (info.isPromotion) {
      if (controller.shouldInitCountDownEBook(info.promotionStartDateTime, info.durationDay)) {

        // A free full price leaves no strike-through label on the row.
        if (info.fullPrice == 0.0) {
          binding.textViewFullPrice.text = itemView.context.getString(R.string.text_ebook_free)
          binding.textViewFullPrice.visibility = View.GONE
        } else {
          binding.textViewPurchasePrice.setTextColor(
            ContextCompat.getColor(
              itemView.context,
              com.melnevex.shared.models.R.color.colorTextRed
            )
          )
          binding.textViewFullPrice.text = NumberUtils.getEbookDisplayPrice(info.fullPrice ?: 0.0)
          binding.textViewFullPrice.visibility = View.VISIBLE
          // The strike flag is OR-ed into the existing flags so the other paint flags are kept.
          binding.textViewFullPrice.paintFlags =
            binding.textViewFullPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
          binding.textViewFullPrice.setTextColor(
            ContextCompat.getColor(
              itemView.context,
              com.melnevex.shared.models.R.color.colorTextGray
            )
          )
        }
        // The countdown is made visible before registering because the attach listener checks this
        // visibility to decide on re-registration.
        binding.txtCountdown.visibility = View.VISIBLE
        if (!EventBus.getDefault().isRegistered(this)) {
          EventBus.getDefault().register(this)
        }
        // Fills the text now instead of waiting for the next tick.
        updateTextCountDown()
      } else {
        if (EventBus.getDefault().isRegistered(this)) {
          EventBus.getDefault().unregister(this)
        }
        binding.txtCountdown.visibility = View.GONE
      }
    } else {
      // Rows without a promotion hide the views that a previous item may have shown.
      binding.textViewFullPrice.visibility = View.GONE
      binding.txtCountdown.visibility = View.GONE
    }
    binding.textViewPurchasePrice.setPadding(6.dp().toInt(), 0, 6.dp().toInt(), 0)

    // The sheet is built fresh on each tap with this item's title, author and cover.
    binding.img3DotItem.setOnClickListener {
      val dataAction: ArrayList<ActionSheetModel> = ArrayList()
      dataAction.add(MenuActionUtil().ACTION_GOTO_EBOOK)
      dataAction.add(MenuActionUtil().ACTION_BUY_EBOOK)
      dataAction.add(MenuActionUtil().ACTION_EBOOK_REMOVE_WISHLISH)

      ActionSheet(
        it.context,
        dataAction
      ).setColorData(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorTextGrayDayNight))
        .setColorTitleCancel(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorTextRed))
        .setTitle(title)
        .setWriterName(authorName)
        .setImageUrl(info.coverImageUrl ?: "")
        .create(object : ActionSheetCallBack {
          override fun data(actionData: ActionSheetModel, position: Int) {
            // Action ids: 46 opens the detail, 54 buys, 49 removes from the wishlist
            when (actionData.id) {
              46 -> {
                actionSheetListener?.onOpenEbookDetail(info)
              }
              54 -> {
                actionSheetListener?.onBuyEbook(position, info)
              }

              49 -> {
                actionSheetListener?.onCallDelete(position, info)
              }
            }
          }
        })
    }
    binding.textViewPurchasePrice.setOnClickListener {

      // Tapping the price starts a purchase directly and passes 0 as the position.
      actionSheetListener?.onBuyEbook(0, info)
    }

    // Outside action mode textViewFullPrice is not made visible again here, so the promotion
    // branch above decides it.
    if (isActionMode) {
      binding.img3DotItem.visibility = View.GONE
      binding.textViewPurchasePrice.visibility = View.GONE
      binding.textViewFullPrice.visibility = View.GONE
    } else {
      binding.img3DotItem.visibility = View.VISIBLE
      binding.textViewPurchasePrice.visibility = View.VISIBLE
    }

    binding.imageViewContentType.setImageResource(
      (info.displayContentType
        ?: DisplayContentType.Ebook).drawableRes
    )
  }

  /**
   * Delivered on the main thread, so views can be updated directly. The tick's content is unused
   * and only triggers a refresh.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onTrickClock(info: ClockManager.TickInfo) {
    updateTextCountDown()
  }

  /**
   * Does nothing before the first bind, and missing promotion fields fall back to defaults.
   */
  fun updateTextCountDown() {
    info?.let {
      binding.txtCountdown.text = controller.updateTextCountDown(
        info?.promotionStartDateTime ?: "",
        info?.durationDay ?: 0
      )
    }
  }

  /**
   * Only switches the tick's visibility; the tick image and isChecked are left to bind.
   */
  fun setSelect(b: Boolean) {
    binding.iconTick.visibility = if (b) View.VISIBLE else View.GONE
  }
}
