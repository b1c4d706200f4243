/*
 * Binds one LibraryFavModel into a grid cell of the favorites screen. The cell has two modes: in
 * normal mode a row tap goes to onItemClick and a three-dot icon opens an ActionSheet, while in
 * select mode taps toggle the model's isChecked flag. Each bind stores the adapter's shared
 * CounterSelection and ActionSheetListener. The click closures report through that stored
 * listener, so a change in selection updates the shared count and then sends the new total to
 * onSelectItem. The cover loads through Glide, and the count and price widgets from the shared
 * layout stay hidden.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.databinding.VhFavGridItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil

/**
 * The init block hides the new-chapter badge once, when the holder is created, and bind never
 * changes it in this grid cell.
 */
class FavGridItemViewHolder(val binding: VhFavGridItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.icNewBadge?.isInvisible = true
    }

    var counter: FavoriteStoryAdapter.CounterSelection? = null
    /**
     * The tick and action-sheet handlers read this field when clicked, so a later bind with
     * another listener also redirects clicks that are already wired.
     */
    var actionSheetListener: FavoriteStoryAdapter.ActionSheetListener? = null

    fun bind(
        isNovel: Boolean,
        counter: FavoriteStoryAdapter.CounterSelection,
        model: LibraryFavModel,
        isSelectMode: Boolean,
        onItemClick: ((LibraryFavModel) -> Unit)?,
        actionSheetListener: FavoriteStoryAdapter.ActionSheetListener?
    ) {

        this.counter = counter
        this.actionSheetListener = actionSheetListener

        // Any type other than NoneExclusive shows the badge, and a null type falls back to
        // resource 0 for the image.
        binding.badgeExclusive.isVisible = model.exclusiveType != ExclusiveType.NoneExclusive
        binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)

        // In select mode the three-dot icon becomes INVISIBLE rather than GONE, so it keeps its
        // space and the row does not shift. Row taps are forwarded to the tick so both share one
        // toggle path.
        if (isSelectMode) {
            binding.img3DotItem.isInvisible = true
            binding.iconTick.isVisible = true
            itemView.setOnClickListener {
                binding.iconTick.performClick()
            }
        } else {
            // Normal mode hides the tick with GONE, and row taps do nothing when onItemClick is
            // null.
            binding.img3DotItem.isVisible = true
            binding.iconTick.isVisible = false
            itemView.setOnClickListener {
                onItemClick?.invoke(model)
            }
        }

        // Listeners are replaced on every bind because a recycled holder would otherwise keep
        // closures over a previous model. The icon first reflects the stored isChecked.
        binding.iconTick.setOnClickListener(null)
        binding.iconTick.setImageResource(if (model.isChecked) R.drawable.icon_tick_brown else R.drawable.icon_untick_brown)
        binding.iconTick.setOnClickListener {
            // The count moves before the flag flips. For example, with a count of 2 and an
            // unchecked model, the count becomes 3, onSelectItem(3) fires, then isChecked turns
            // true and the ticked drawable shows.
            counter.counterSelection = if (!model.isChecked) counter.counterSelection + 1 else counter.counterSelection - 1
            this.actionSheetListener?.onSelectItem(counter.counterSelection)
            model.isChecked = !model.isChecked
            binding.iconTick.setImageResource(if (model.isChecked) R.drawable.icon_tick_brown else R.drawable.icon_untick_brown)
        }

        binding.imageViewBookMedalIcon.isVisible = false
        binding.imageViewBookCoinIcon.isVisible = false

        // Glide ties the load to the root view's context and shows the placeholder until the cover
        // arrives. A new request into the same ImageView replaces the one from an earlier bind.
        Glide.with(binding.root.context)
            .load(model.getCoverImageUrl())
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .centerCrop()
            .into(binding.imageViewNewRankBook)

        binding.textViewDate.context?.let {
            binding.textViewDate.text = it.getString(R.string.update) + ": " + model.getUpdateDate(it)
        }
        binding.textViewNewRankTitle.text = model.title ?: ""
        binding.textViewNewRankDesc.text = model.writerName ?: ""
        // These discount and count widgets are hidden on every bind of a favorite.
        binding.textViewDiscountPercent.isVisible = false
        binding.textViewNewRankViewCount.isVisible = false
        binding.textViewNewRankCommentCount.isVisible = false
        binding.llCommentCount.isVisible = false
        binding.llViewCount.isVisible = false

        // The menu is rebuilt on each tap, with go-to-story first and then the novel or comic
        // delete entry chosen by isNovel.
        binding.img3DotItem?.setOnClickListener { view ->
            val context: Context = view.context
            val items = mutableListOf<ActionSheetModel>()
            items.add(MenuActionUtil().ACTION_GOTO_STORY)
            if (isNovel) {
                items.add(MenuActionUtil().ACTION_DELETE_FROM_FAV)
            } else {
                items.add(MenuActionUtil().ACTION_DELETE_FROM_FAV_COMIC)
            }
            ActionSheet(context, items)
                .setColorData(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorBlackDayNight))
                .setColorTitleCancel(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorTextRed))
                .setTitle(model.title ?: "")
                .setWriterName(model.writerName ?: "")
                .setImageUrl(model.getCoverImageUrl())
                .create(object : ActionSheetCallBack {
                    // Items are matched by id. 43 calls onToStory, 45 or 60 call onCallDelete,
                    // each with the tapped position and this bind's model, and any other id is
                    // ignored.
                    override fun data(data: ActionSheetModel, position: Int) {
                        when (data.id) {
                            43 -> {
                                this@FavGridItemViewHolder.actionSheetListener?.onToStory(position, model)
                            }
                            45, 60 -> {
                                this@FavGridItemViewHolder.actionSheetListener?.onCallDelete(position, model)
                            }
                        }
                    }
                })
        }

        binding.imageViewContentType.setImageResource(model.tDisplayContentType.drawableRes)
    }
}
