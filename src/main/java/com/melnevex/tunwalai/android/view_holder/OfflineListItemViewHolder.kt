/*
 * Fills one row of the offline library's list layout and handles selection and the action menu the
 * same way as the grid cell. The adapter passes bind a shared CounterSelection and listener. In
 * select mode a tap toggles the model's isChecked flag and moves that count by one; otherwise the
 * tap goes to itemClickCallback. Unlike the grid cell, this row shows no update date. Its
 * go-to-story action also chooses the comic or the story detail screen from model.isComic.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.adapter.OfflineLibraryAdapter
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate

class OfflineListItemViewHolder(val binding: VhOfflineStoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Stores the CounterSelection from the most recent bind. The toggle closure uses the bind
     * parameter directly.
     */
    var counter: OfflineLibraryAdapter.CounterSelection? = null

    /**
     * The new badge is hidden once when the holder is created, and bind then sets it to GONE.
     */
    init {
        binding.icNewBadge?.let {
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * Must be called each time the row is reused. The listeners are set again on every call, so a
     * reused row never acts on the item it showed earlier.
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

        //Exclusive
        binding.badgeExclusive.visibility = if (model.exclusiveType == ExclusiveType.NoneExclusive) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.badgeExclusive.setImageResource(model.exclusiveType.drawableRes)

        // INVISIBLE keeps the three-dot button's space in select mode. A row tap calls
        // performClick on the tick, so the row and the tick share one toggle handler.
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
            // GONE removes the tick from layout outside select mode, where a row tap opens the
            // item instead.
            binding.iconTick?.visibility = View.GONE
            itemView.setOnClickListener {
                itemClickCallback.invoke(model)
            }
        }
        // Drawn from the model at bind time, so a reused row does not show the last item's check
        // state.
        binding.iconTick.setImageResource(
            if (model.isChecked) {
                R.drawable.icon_tick_brown
            } else {
                R.drawable.icon_untick_brown
            }
        )
        // Each tap flips isChecked and changes the shared count by one in the matching direction.
        // Example: count 0 becomes 1 on checking an item and goes back to 0 on unchecking it.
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
            // Reads the count after the change, so onSelectItem receives the updated total even
            // when the listener is the only one watching it.
            listener?.onSelectItem(counter.counterSelection)
        }

        binding.imageViewEndStat.visibility = View.INVISIBLE
        // The placeholder image fills the cover view while the URL loads.
        Glide.with(itemView)
            .load(model.imageUrl).apply(RequestOptions().placeholder(R.drawable.ic_place_holder))
            .into(binding.imageViewNewRankBook)
        binding.textViewNewRankTitle.text = model.title
        binding.textViewNewRankDesc.text = model.writerName
        binding.icNewBadge.visibility = View.GONE

        // Example: with 12 downloaded chapters the text reads "<download> 12 <chapter>".
        binding.txtChapterDownloadCount.text = "${binding.txtChapterDownloadCount.context.getString(R.string.download)} ${model.totalOfflineChapter} ${binding.txtChapterDownloadCount.context.getString(R.string.chapter)}"

        // The entries are created on every tap in a fixed order: go to story, a favourite entry
        // picked by isNovel, delete.
        binding.img3DotItem?.setOnClickListener {
            val items = mutableListOf<ActionSheetModel>()
            items.add(MenuActionUtil().ACTION_GOTO_STORY)
            if (isNovel) {
                items.add(MenuActionUtil().ACTION_ADD_TO_FAV)
            } else {
                items.add(MenuActionUtil().ACTION_ADD_TO_FAV_COMIC)
            }
            items.add(MenuActionUtil().ACTION_DELETE_FROM_LIBRARY_OFFLINE)
            // Null title, writer and image URL values are replaced with empty strings for the
            // sheet's header.
            ActionSheet(it.context, items).setColorData(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorTextGrayDayNight))
                .setColorTitleCancel(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorTextRed)).setTitle(model.title ?: "")
                .setWriterName(model.writerName ?: "").setImageUrl(model.imageUrl ?: "").create(
                    object : ActionSheetCallBack {
                        override fun data(data: ActionSheetModel, position: Int) {
                            // Only ids 43, 44 and 45 have branches. If the entry's id is not one
                            // of these, choosing it does nothing.
                            when (data.id) {
                                // Go to story
                                43 -> {
                                    // The detail screen is chosen from model.isComic, not from the
                                    // isNovel flag that picked the menu's favourite entry.
                                    if (model.isComic) {
                                        ActivityNavigate.getInstance().onOpenComicStoryDetailActivity(
                                            binding.root.context,
                                            model.id,
                                            model.title ?: "",
                                            source = AmplitudeTrackingController.EventSource.LIBRARY
                                        )
                                    } else {
                                        ActivityNavigate.getInstance().onOpenStoryDetailActivity(
                                            binding.root.context,
                                            model.id,
                                            model.title ?: "",
                                            source = AmplitudeTrackingController.EventSource.LIBRARY
                                        )
                                    }
                                }

                                // Add to favourites
                                44 -> {
                                    // The position from the sheet and the model are passed to the
                                    // listener unchanged. A null listener ignores the choice.
                                    listener?.addToFav(position, model)
                                }

                                // Delete from offline library
                                45 -> {
                                    // Deletion is left to the listener, which receives the sheet
                                    // position and the model.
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
