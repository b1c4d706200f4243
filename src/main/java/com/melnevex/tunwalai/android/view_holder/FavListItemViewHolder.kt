/*
 * Binds one LibraryFavModel into a list row of the favorites screen, using the same two-mode logic
 * as the grid cell. Normal mode sends row taps to onItemClick and shows a three-dot menu, while
 * select mode routes every tap to a tick that flips isChecked. Each bind stores the adapter's
 * shared CounterSelection and ActionSheetListener so that handlers report the running selection
 * count through onSelectItem and menu choices through onToStory or onCallDelete. Unlike the grid,
 * the row also shows a new-chapter badge worked out from the read and update timestamps, plus an
 * end marker for finished stories.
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
import com.melnevex.tunwalai.android.databinding.VhFavListItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil

/**
 * The init block starts the new-chapter badge invisible, and bind later sets it on every call from
 * the model's timestamps.
 */
class FavListItemViewHolder(val binding: VhFavListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.icNewBadge?.isInvisible = true
    }

    var counter: FavoriteStoryAdapter.CounterSelection? = null
    /**
     * Handlers look this field up when clicked, not when bound, so the most recent bind decides
     * which listener gets the events.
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

        // The exclusive badge appears for every type except NoneExclusive, and resource 0 is used
        // when the type is null.
        binding.badgeExclusive.isVisible = model.exclusiveType != ExclusiveType.NoneExclusive
        binding.badgeExclusive.setImageResource(model.exclusiveType?.drawableRes ?: 0)
        // Select mode keeps the three-dot icon's space with INVISIBLE so row content stays
        // aligned, and it forwards row taps to the tick's listener.
        if (isSelectMode) {
            binding.img3DotItem.isInvisible = true
            binding.iconTick.isVisible = true
            itemView.setOnClickListener {
                binding.iconTick.performClick()
            }
        } else {
            // In normal mode the tick is GONE and taps open the item through onItemClick, if one
            // was given.
            binding.img3DotItem.isVisible = true
            binding.iconTick.isVisible = false
            itemView.setOnClickListener {
                onItemClick?.invoke(model)
            }
        }

        // The tick listener is rebound each time so that a reused row never toggles the model it
        // showed before.
        binding.iconTick.setOnClickListener(null)
        binding.iconTick.setImageResource(if (model.isChecked) R.drawable.icon_tick_brown else R.drawable.icon_untick_brown)
        binding.iconTick.setOnClickListener {
            // Counting happens before the toggle. For example, a checked model with a count of 5
            // drops the count to 4, reports 4 through onSelectItem, then becomes unchecked and
            // shows the empty tick.
            counter.counterSelection = if (!model.isChecked) counter.counterSelection + 1 else counter.counterSelection - 1
            this.actionSheetListener?.onSelectItem(counter.counterSelection)
            model.isChecked = !model.isChecked
            binding.iconTick.setImageResource(if (model.isChecked) R.drawable.icon_tick_brown else R.drawable.icon_untick_brown)
        }

        binding.imageViewBookMedalIcon.isVisible = false
        binding.imageViewBookCoinIcon.isVisible = false

        // The cover is center-cropped, and the placeholder drawable shows while Glide fetches the
        // URL.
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
        // The discount label is INVISIBLE here rather than GONE, so its space in the row is kept.
        binding.textViewDiscountPercent.isInvisible = true

        try {
            binding.textViewNewRankViewCount.isVisible = false
            binding.textViewNewRankCommentCount.isVisible = false
            binding.llCommentCount.isVisible = false
            binding.llViewCount.isVisible = false
        } catch (ex: Exception) {
        }

        // The new badge stays invisible unless both latestReadAtUtc and latestNewChapterAtUtc are
        // non-empty. When they are, haveChapterUpdate() decides whether it shows.
        if (model.latestReadAtUtc.isNullOrEmpty() || model.latestNewChapterAtUtc.isNullOrEmpty()) {
            binding.icNewBadge.isInvisible = true
        } else {
            binding.icNewBadge.isInvisible = !model.haveChapterUpdate()
        }

        // The end marker follows isEnd on every bind, so a recycled row drops a marker left from a
        // finished story.
        if (model.isEnd) {
            binding.imageViewEndStat.isVisible = true
        } else {
            binding.imageViewEndStat.isVisible = false
        }

        // Each tap on the three-dot icon builds a fresh two-item sheet, with go-to-story plus a
        // delete entry that differs between novels and comics.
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
                    // The sheet reports the chosen item's id. Only 43, 45 and 60 are handled, and
                    // each forwards the position and this row's model to the stored listener.
                    override fun data(data: ActionSheetModel, position: Int) {
                        when (data.id) {
                            43 -> {
                                this@FavListItemViewHolder.actionSheetListener?.onToStory(position, model)
                            }
                            45, 60 -> {
                                this@FavListItemViewHolder.actionSheetListener?.onCallDelete(position, model)
                            }
                        }
                    }
                })
        }

        // The content-type icon is set last, from the drawable of tDisplayContentType.
        binding.imageViewContentType.setImageResource(model.tDisplayContentType.drawableRes)
    }
}
