/*
 * Fills one grid cell of the offline library with an entry's cover, title, writer, update date,
 * exclusive and content-type badges, and its downloaded-chapter count. The adapter calls bind and
 * passes in a CounterSelection and listener that all cells share. In select mode a tap flips the
 * model's isChecked flag, moves that shared count by one and reports the new total. Outside select
 * mode a tap hands the model to itemClickCallback. The three-dot button opens an ActionSheet, and
 * the chosen entry goes either to ActivityNavigate or back through the listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.OfflineLibraryAdapter
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryGridItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class OfflineGridItemViewHolder(val binding: VhOfflineStoryGridItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the CounterSelection from the last bind. The tick listener in bind captures its own
     * parameter, not this field.
     */
    var counter: OfflineLibraryAdapter.CounterSelection? = null

    /**
     * Runs once when the holder is created. Each bind then sets the new badge to GONE, so a bound
     * cell gives it no space.
     */
    init {
        binding.icNewBadge?.let {
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * Must be called each time the view is reused. Every click listener is replaced here, so the
     * closures capture this model, counter and listener rather than those of the item the view
     * showed before.
     */
    fun bind(
        isNovel: Boolean,
        model: MetaLibraryOfflineInfo,
        isExtra: Boolean,
        isSelectMode: Boolean,
        counter: OfflineLibraryAdapter.CounterSelection,
        listener: OfflineLibraryAdapter.ActionSheetListener?,
        itemClickCallback: (MetaLibraryOfflineInfo) -> Unit
    ) {
        this.counter = counter

        // Exclusive
        binding.badgeExclusive.visibility =
            if (model.exclusiveType == ExclusiveType.NoneExclusive) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.badgeExclusive.setImageResource(model.exclusiveType.drawableRes)

        // In select mode the three-dot button becomes INVISIBLE, so its space stays and the layout
        // does not shift. A tap anywhere on the cell is forwarded to the tick, so both taps run
        // the same toggle code.
        if (isSelectMode) {
            binding.img3DotItem?.let {
                it.visibility = View.INVISIBLE
            }
            binding.iconTick?.visibility = View.VISIBLE
            itemView.setOnClickListener {
                binding.iconTick?.performClick()
            }
        } else {
            binding.img3DotItem?.let {
                it.visibility = View.VISIBLE
            }
            binding.iconTick?.visibility = View.GONE
            itemView.setOnClickListener {
                itemClickCallback.invoke(model)
            }
        }
        // The tick is drawn from isChecked at bind time, so a reused cell shows this model's state
        // instead of the previous item's.
        binding.iconTick.setImageResource(
            if (model.isChecked) {
                R.drawable.icon_tick_brown
            } else {
                R.drawable.icon_untick_brown
            }
        )
        // Flips isChecked, moves the shared count to match and redraws the tick. Example: with a
        // count of 2, tapping an unchecked item checks it, the count becomes 3 and onSelectItem(3)
        // is called; tapping again brings it back to 2.
        binding.iconTick?.setOnClickListener {
            counter.let {
                model.isChecked = !model.isChecked
                it.counterSelection = if (model.isChecked) {
                    it.counterSelection + 1
                } else {
                    it.counterSelection - 1
                }
                binding.iconTick.setImageResource(
                    if (model.isChecked) {
                        R.drawable.icon_tick_brown
                    } else {
                        R.drawable.icon_untick_brown
                    }
                )
            }
            // Called after the update, so the listener receives the new total. If the listener is
            // null, the count still changes.
            listener?.onSelectItem(counter.counterSelection)
        }

        binding.imageViewEndStat.visibility = View.INVISIBLE
        // The placeholder drawable shows in the cover view until Glide delivers the image.
        Glide.with(itemView)
            .load(model.imageUrl).apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .into(binding.imageViewNewRankBook)
        // The update date is shown only in this grid cell, formatted from updatedAt by DateUtils.
        binding.textViewDate.text = DateUtils.formatDurationDisplay(binding.root.context, model.updatedAt)
        binding.textViewNewRankTitle.text = model.title
        binding.textViewNewRankDesc.text = model.writerName
        binding.icNewBadge.visibility = View.GONE

        // Built as the download string, the count and the chapter string, separated by spaces.
        // Example: totalOfflineChapter 5 gives "<download> 5 <chapter>".
        binding.txtChapterDownloadCount.text = "${binding.txtChapterDownloadCount.context.getString(R.string.download)} ${model.totalOfflineChapter} ${binding.txtChapterDownloadCount.context.getString(R.string.chapter)}"

        // The menu is rebuilt on every tap: go to story, then the novel or comic favourite entry
        // chosen by isNovel, then delete.
        binding.img3DotItem?.setOnClickListener {
            val items = mutableListOf<ActionSheetModel>()
            items.add(MenuActionUtil().ACTION_GOTO_STORY)
            if (isNovel) {
                items.add(MenuActionUtil().ACTION_ADD_TO_FAV)
            } else {
                items.add(MenuActionUtil().ACTION_ADD_TO_FAV_COMIC)
            }
            items.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_OFFLINE)
            // A null title, writer name or image URL is passed to the sheet as an empty string.
            ActionSheet(it.context, items).setColorData(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorTextGrayDayNight))
                .setColorTitleCancel(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorTextRed)).setTitle(model.title ?: "")
                .setWriterName(model.writerName ?: "").setImageUrl(model.imageUrl ?: "").create(
                    object : ActionSheetCallBack {
                        override fun data(data: ActionSheetModel, position: Int) {
                            // Go to story, favourite and delete are matched by literal ids. The
                            // comic favourite is matched by the id read from a new MenuActionUtil.
                            // Any other id falls through and nothing happens.
                            when (data.id) {
                                // Go to story
                                43 -> {
                                    // Opens the story detail screen for every entry, comics
                                    // included.
                                    ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                                        binding.root.context,
                                        model.id,
                                        model.title ?: "",
                                        source = AmplitudeTrackingController.EventSource.LIBRARY
                                    )
                                }

                                // Add to favourites
                                44 -> {
                                    listener?.addToFav(position, model)
                                }

                                // Add comic to favourites
                                MenuActionUtil().ACTION_ADD_TO_FAV_COMIC.id -> {
                                    // Takes the same path as the novel favourite: the sheet
                                    // position and model go to addToFav.
                                    listener?.addToFav(position, model)
                                }

                                // Delete from offline library
                                45 -> {
                                    listener?.onCallDelete(position, model)
                                }
                            }
                        }
                    }
                )
        }

        // ContentType
        binding.imageViewContentType.setImageResource(model.tDisplayContentType.drawableRes)
    }
}
