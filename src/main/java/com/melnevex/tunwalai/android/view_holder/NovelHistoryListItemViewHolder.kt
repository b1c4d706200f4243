/*
 * Shows one reading-history entry (a LibraryFavModel) as a list row, with its title, writer,
 * exclusive badge, last-read time, new-chapter badge, end marker, last chapter title, cover and
 * content-type icon. bind switches the row between edit mode and normal mode. In edit mode,
 * tapping the row or its tick flips item.isChecked and moves a shared selection counter. In normal
 * mode, tapping goes to onItemClick, and a three-dot button opens an ActionSheet whose choice is
 * passed on to the listener. Holders are recycled, so bind resets every visibility and click
 * listener on each call.
 */
package com.melnevex.tunwalai.android.view_holder

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.NovelReadHistoryListAdapter
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.kotlin.getTime
import timber.log.Timber

class NovelHistoryListItemViewHolder(val binding: ItemNovelReadHistoryListBinding) : RecyclerView.ViewHolder(binding.root) {
    var counter: NovelReadHistoryListAdapter.CounterSelection? = null
    /**
     * Scratch value filled once in init, where only its resourceId is read.
     */
    val outValue = TypedValue()
    val selectableItemBackgroundResId: Int

    init {
        // Passing true resolves references, so resourceId holds the drawable behind the theme
        // attribute. It is resolved once per holder rather than on every bind.
        binding.root.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        selectableItemBackgroundResId = outValue.resourceId
    }

    @SuppressLint("SetTextI18n")
    fun bind(isFav: Boolean, item: LibraryFavModel, isChecked: Boolean?, isEditMode: Boolean, onItemClick: ((LibraryFavModel) -> Unit)?, counter: NovelReadHistoryListAdapter.CounterSelection , listener : FavoriteStoryAdapter.ActionSheetListener?) {
        this.counter = counter
        val context = binding.root.context

        binding.textViewNovelName.text = item.title ?: ""
        binding.textViewNovelWriterName.text = item.writerName ?: ""
        // The badge shows for any value other than NoneExclusive, including a null exclusiveType.
        binding.badgeExclusive.visibility = if (item.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        // A null type falls back to resource 0, which leaves the badge with no image.
        binding.badgeExclusive.setImageResource(item.exclusiveType?.drawableRes ?: 0)
        // If the date cannot be parsed, the error is logged and the last-read label is cleared.
        try {
            val time = DateUtils.parseToDate(item.getDisplayLatestReadDate(context))
            // If parsing yields null, 0L is formatted instead of skipping the label.
            binding.textViewNovelLatestRead.text = context.getString(R.string.text_history_last_read, Util.getTimeCoolFormat(context, time?.getTime() ?: 0L))
        } catch (e: Exception) {
            Timber.e(e)
            binding.textViewNovelLatestRead.text = ""
        }

        when {


            // Without a last-read timestamp the new badge stays hidden, whatever haveChapterUpdate
            // would return.
            item.latestReadAtUtc.isNullOrEmpty() -> {
                binding.icNewBadge.visibility = View.GONE
            }
            else -> {
                binding.icNewBadge.visibility = if(item.haveChapterUpdate()) View.VISIBLE else View.GONE
            }
        }

        if(item.isEnd){
            binding.imageViewEndNovel.visibility = View.VISIBLE
        }else{
            binding.imageViewEndNovel.visibility = View.GONE
        }

        if(isEditMode){
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift when edit mode toggles.
            binding.img3DotItem.visibility = View.INVISIBLE
            binding.iconTick.visibility = View.VISIBLE
            // Row taps go through the tick's own click handler, so the counter and check state
            // change in one place only.
            binding.novelReadHistoryContainer.setOnClickListener {
                binding.iconTick.performClick()
            }
        } else{
            binding.img3DotItem.visibility = View.VISIBLE
            binding.iconTick.visibility = View.GONE
            binding.novelReadHistoryContainer.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }

        binding.iconTick.setOnClickListener(null)

        // The icon reflects the model's isChecked, so a recycled row shows the state of the item
        // now bound.
        binding.iconTick.setImageResource(
                if (item.isChecked) R.drawable.icon_tick_brown
                else R.drawable.icon_untick_brown
        )

        binding.iconTick.setOnClickListener {
            // The counter moves according to the state before the flip. For example, with a
            // counter of 2, tapping an unchecked item raises it to 3, and the listener receives 3.
            if(!item.isChecked){
                counter.counterSelection++
            }else{
                counter.counterSelection--
            }
            // The listener is told the new count before item.isChecked is flipped below.
            listener?.onSelectItem(counter.counterSelection)
            item.isChecked = !item.isChecked
            binding.iconTick.setImageResource(
                    if (item.isChecked) R.drawable.icon_tick_brown
                    else R.drawable.icon_untick_brown
            )
        }


        // The menu is rebuilt on each tap; its second entry depends on isFav.
        binding.img3DotItem.setOnClickListener { view ->
            val menuFavoriteItem: MutableList<ActionSheetModel> = kotlin.collections.mutableListOf<ActionSheetModel>().apply {
                add(MenuActionUtil().ACTION_GOTO_STORY)
                if (isFav){
                    add(MenuActionUtil().ACTION_ADD_TO_FAV)
                }else{
                    add(MenuActionUtil().ACTION_ADD_TO_FAV_COMIC)
                }
                add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_HISTORY)
            }
            ActionSheet(view.context, menuFavoriteItem)
                    .setColorData(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorBlackDayNight))
                    .setColorTitleCancel(ContextCompat.getColor(view.context, com.melnevex.shared.models.R.color.colorTextRed))
                    .setTitle(item.title ?: "")
                    .setWriterName(item.writerName ?: "")
                    .setImageUrl(item.getCoverImageUrl() ?: "")
                    .create(object : ActionSheetCallBack {
                        override fun data(data: ActionSheetModel, position: Int) {
                            // Ids 44 and 61 both lead to addToLibrary, 45 to onCallDelete and 43
                            // to onToStory. Any other id does nothing.
                            when (data.id) {
                                44 ->{
                                    listener?.addToLibrary(
                                            position , item
                                    )
                                }
                                45 -> {
                                    listener?.onCallDelete(
                                            position , item
                                    )
                                }
                                43 ->{
                                    listener?.onToStory(
                                            position , item
                                    )
                                }
                                61 ->{
                                    listener?.addToLibrary(
                                            position , item
                                    )
                                }
                            }
                        }
                    })
        }
        binding.txtLastRead.text = item.chapterTitle ?: ""


        // Glide ties the request to itemView, and the same placeholder covers both loading and
        // failure.
        Glide.with(itemView)
                .load(item.getCoverImageUrl())
                .centerCrop()
                .placeholder(R.drawable.ic_place_holder)
                .error(R.drawable.ic_place_holder)
                .into(binding.imageViewNovelThumbnail)

        // The touch ripple is only applied outside edit mode; resource 0 removes the background.
        binding.novelReadHistoryContainer.setBackgroundResource(
                if(!isEditMode) selectableItemBackgroundResId
                else 0
        )

        binding.imageViewContentType.setImageResource(item.tDisplayContentType.drawableRes)

    }


}
