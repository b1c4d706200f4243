/*
 * Binds one offline-downloaded comic to a grid cell, showing its cover, title, writer, update
 * time, downloaded chapter count, exclusivity badge and content-type icon. RecyclerView reuses the
 * holder, so each bind resets visibilities and replaces every click listener. In selection mode, a
 * tap flips the model's isChecked flag, moves the shared CounterSelection count and reports the
 * new count to the listener. Otherwise a tap calls itemClickCallback, and the three-dot icon opens
 * an ActionSheet whose chosen action opens the story or is handed to the listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.ComicOfflineLibraryAdapter
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryGridItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class ComicOfflineGridItemViewHolder(val binding: VhOfflineStoryGridItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the adapter's counter from the latest bind. All holders change this same object, so
     * its count covers every item, not only this cell.
     */
    var counter: ComicOfflineLibraryAdapter.CounterSelection? = null

    init {
        binding.icNewBadge?.visibility = View.INVISIBLE
    }

    fun bind(
        isFavorite: Boolean,
        model: MetaLibraryComicOfflineInfo,
        isEditable: Boolean,
        isSelectionMode: Boolean,
        counter: ComicOfflineLibraryAdapter.CounterSelection,
        listener: ComicOfflineLibraryAdapter.ActionSheetListener?,
        itemClickCallback: (item: MetaLibraryComicOfflineInfo) -> Unit
    ) {
        this.counter = counter
        // GONE rather than INVISIBLE, so a NoneExclusive comic leaves no gap where the badge would
        // be.
        binding.badgeExclusive.visibility =
            if (model.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(model.exclusiveType.drawableRes)
        if (isSelectionMode) {
            binding.img3DotItem?.visibility = View.INVISIBLE
            binding.iconTick?.visibility = View.VISIBLE
            // A tap anywhere on the cell is forwarded to the tick, so the toggle and count logic
            // below has a single path.
            itemView.setOnClickListener {
                binding.iconTick?.performClick()
            }
        } else {
            binding.img3DotItem?.visibility = View.VISIBLE
            binding.iconTick?.visibility = View.GONE
            itemView.setOnClickListener {
                itemClickCallback.invoke(model)
            }
        }

        // The tick image comes from the stored flag because a reused view would otherwise keep the
        // previous item's state.
        if (model.isChecked)
            binding.iconTick.setImageResource(R.drawable.icon_tick_brown)
        else
            binding.iconTick.setImageResource(R.drawable.icon_untick_brown)

        binding.iconTick?.setOnClickListener {
            // The flag lives on the model, so the choice survives scrolling and rebinding. The
            // counter follows it: a count of 2 becomes 3 on check and goes back to 2 on uncheck.
            model.isChecked = !model.isChecked
            counter.counterSelection = if (model.isChecked) {
                counter.counterSelection + 1
            } else {
                counter.counterSelection - 1
            }
            if (model.isChecked)
                binding.iconTick.setImageResource(R.drawable.icon_tick_brown)
            else
                binding.iconTick.setImageResource(R.drawable.icon_untick_brown)
            listener?.onSelectItem(counter.counterSelection)
        }
        binding.imageViewEndStat.visibility = View.INVISIBLE
        // The placeholder shows while the cover at imageUrl loads.
        Glide.with(itemView)
            .load(model.imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .into(binding.imageViewNewRankBook)

        binding.textViewDate.text =
            DateUtils.formatDurationDisplay(binding.root.context, model.updatedAt)
        binding.textViewNewRankTitle.text = model.title
        binding.textViewNewRankDesc.text = model.writerName
        binding.icNewBadge.visibility = View.GONE
        // The text is the localized download word, the offline chapter count and the localized
        // chapter word, joined by spaces. With 5 chapters the count sits between the two words as
        // 5.
        binding.txtChapterDownloadCount.text =
            "${binding.txtChapterDownloadCount.context.getString(R.string.download)} ${model.totalOfflineChapter} ${
                binding.txtChapterDownloadCount.context.getString(
                    R.string.chapter
                )
            }"
        binding.img3DotItem?.setOnClickListener {
            // The menu is rebuilt on each tap from the isFavorite value captured at bind: open
            // story first, then one of the two favourite actions, then delete offline.
            val listData = ArrayList<ActionSheetModel>()
            listData.add(MenuActionUtil().ACTION_GOTO_STORY)
            if (isFavorite)
                listData.add(MenuActionUtil().ACTION_ADD_TO_FAV)
            else
                listData.add(MenuActionUtil().ACTION_ADD_TO_FAV_COMIC)
            listData.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_OFFLINE)
            // A null title, writer or image URL reaches the sheet as an empty string.
            ActionSheet(it.context, data = listData)
                .setColorData(
                    ContextCompat.getColor(
                        it.context,
                        com.melnevex.shared.models.R.color.colorTextGrayDayNight
                    )
                )
                .setColorTitleCancel(
                    ContextCompat.getColor(
                        it.context,
                        com.melnevex.shared.models.R.color.colorTextRed
                    )
                )
                .setTitle(model.title ?: "")
                .setWriterName(model.writerName ?: "")
                .setImageUrl(model.imageUrl ?: "")
                .create(object : ActionSheetCallBack {
                    override fun data(data: ActionSheetModel, pos: Int) {
                        // menu action ids: 43 open story, 44 and 61 add to favourite, 45 delete offline
                        when (data.id) {
                            // The grid cell opens the comic detail screen.
                            43 -> {
                                //open story page
                                ActivityNavigate.instance.onOpenComicStoryDetailActivity(
                                    context = binding.root.context,
                                    storyID = model.id,
                                    title = model.title ?: "",
                                    source = AmplitudeTrackingController.EventSource.LIBRARY
                                )
                            }
                            // Both favourite variants share one listener call, which gets the
                            // sheet's pos and this model.
                            44, 61 -> {
                                listener?.addToFav(pos, model)
                            }
                            45 -> {
                                // Deletion is left entirely to the listener.
                                listener?.onCallDelete(pos, model)
                            }
                        }
                    }
                })
        }
        binding.imageViewContentType.setImageResource(model.tDisplayContentType.drawableRes)
    }
}
