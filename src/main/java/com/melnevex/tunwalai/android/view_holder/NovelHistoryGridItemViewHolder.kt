/*
 * Binds one read-history grid card and switches it between two modes. In normal mode a tap calls
 * onClick and a three-dot button opens an action sheet; in selecting mode the card toggles a tick
 * box. Ticking flips the item's isChecked flag and moves a shared CounterSelection count up or
 * down, reporting the new count through ActionSheetListener.onSelectItem. The ripple background is
 * resolved from the theme once per holder and reapplied or removed on every bind.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter.ActionSheetListener
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryGridBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.NovelReadHistoryListAdapter.CounterSelection
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.kotlin.getTime
import timber.log.Timber

class NovelHistoryGridItemViewHolder(val binding: ItemNovelReadHistoryGridBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Scratch buffer for the theme attribute lookup, read only during init.
     */
    private val outValue = TypedValue()
    var counter: CounterSelection? = null
    private val selectableItemBackgroundResId: Int

    init {
        itemView.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            outValue, true
        )
        // resolveAttribute with resolveRefs true yields the drawable resource id behind the
        // theme's selectableItemBackground, cached here so bind never queries the theme again.
        selectableItemBackgroundResId = outValue.resourceId
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        isNovel: Boolean,
        item: LibraryFavModel,
        canDelete: Boolean?,
        isSelecting: Boolean,
        onClick: ((LibraryFavModel) -> Unit)?,
        counter: CounterSelection,
        listener: ActionSheetListener?,
    ) {
        this.counter = counter
        val context = binding.root.context
        binding.textViewNovelName.text = item.title ?: ""
        binding.textViewNovelWriterName.text = item.writerName ?: ""

        binding.badgeExclusive.visibility = if (item.exclusiveType != ExclusiveType.NoneExclusive) VISIBLE else GONE
        binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)

        try {
            // A parse failure is logged and the last-read text keeps whatever the view held
            // before. A null date passes time 0 to getTimeCoolFormat.
            val date = DateUtils.parseToDate(item.getDisplayLatestReadDate(context))
            val time = date?.getTime() ?: 0L
            binding.textViewNovelLatestRead.text =
                context.getString(R.string.text_history_last_read, Util.getTimeCoolFormat(context, time))
        } catch (exception: Exception) {
            Timber.e(exception)
        }

        // In selecting mode the three-dot button is INVISIBLE, so it keeps its space. A tap on the
        // card is forwarded to the tick icon, so both share one toggle path.
        if (isSelecting) {
            binding.img3DotItem.visibility = INVISIBLE
            binding.iconTick.visibility = VISIBLE
            binding.novelReadHistoryContainer.setOnClickListener { binding.iconTick.performClick() }
        } else {
            binding.img3DotItem.visibility = VISIBLE
            binding.iconTick.visibility = GONE
            binding.novelReadHistoryContainer.setOnClickListener {
                onClick?.invoke(item)
            }
        }

        // Clearing the old listener, setting the icon and then attaching a fresh listener keeps
        // only this bind's item and counter attached to a recycled view.
        binding.iconTick.setOnClickListener(null)
        binding.iconTick.setImageResource(if (item.isChecked) R.drawable.icon_tick_brown else R.drawable.icon_untick_brown)
        binding.iconTick.setOnClickListener {
            // The count moves before the flag flips. With a count of 2, tapping an unchecked item
            // makes it 3, calls onSelectItem(3), then marks the item checked and swaps the icon.
            if (item.isChecked.not()) {
                counter.counterSelection += 1
            } else {
                counter.counterSelection -= 1
            }
            listener?.onSelectItem(counter.counterSelection)
            item.isChecked = !item.isChecked
            binding.iconTick.setImageResource(if (item.isChecked) R.drawable.icon_tick_brown else R.drawable.icon_untick_brown)

        }

        binding.img3DotItem?.setOnClickListener { v ->
            val mList: MutableList<ActionSheetModel> = ArrayList()
            mList.add(MenuActionUtil().ACTION_GOTO_STORY)
            if (isNovel) {
                mList.add(MenuActionUtil().ACTION_ADD_TO_FAV)
            } else {
                mList.add(MenuActionUtil().ACTION_ADD_TO_FAV_COMIC)
            }
            mList.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY)

            ActionSheet(v.context, mList)
                .setColorData(
                    ContextCompat.getColor(
                        v.context,
                        com.melnevex.shared.models.R.color.colorBlackDayNight
                    )
                )
                .setColorTitleCancel(
                    ContextCompat.getColor(
                        v.context,
                        com.melnevex.shared.models.R.color.colorTextRed
                    )
                )
                .setTitle(item.title ?: "")
                .setWriterName(item.writerName ?: "")
                .setImageUrl(item.getCoverImageUrl() ?: "")
                .create(object : ActionSheetCallBack {
                    override fun data(data: ActionSheetModel, position: Int) {
                        // menu action ids
                        when (data.id) {
                            61 -> listener?.addToLibrary(position, item)
                            44 -> listener?.addToLibrary(position, item)
                            43 -> listener?.onToStory(position, item)
                            45 -> listener?.onCallDelete(position, item)
                        }
                    }
                })
        }

        binding.txtLastRead.text = item.chapterTitle ?: ""

        Glide
            .with(itemView)
            .load(item.getCoverImageUrl())
            .centerCrop()
            .placeholder(R.drawable.ic_place_holder)
            .error(R.drawable.ic_place_holder)
            .into(binding.imageViewNovelThumbnail)

        // A background resource of 0 removes the ripple while selecting.
        binding.novelReadHistoryContainer.setBackgroundResource(if (!isSelecting) selectableItemBackgroundResId else 0)

        binding.imageViewContentType.setImageResource(item.tDisplayContentType.drawableRes)
    }
}
