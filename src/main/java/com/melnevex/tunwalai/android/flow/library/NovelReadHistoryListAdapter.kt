/*
 * Backs a RecyclerView of read-history entries kept in a private list, with one extra loading row
 * counted after them when hasLoading is set. View type 1 builds a list-row holder, 0 a grid
 * holder, and any other type a network-state holder. Binding gives each item holder its entry, the
 * edit-mode flag, the click callback, the shared CounterSelection and the action-sheet listener.
 * Selection lives in each model's isChecked flag while the counter tracks how many are checked,
 * and selectAll and clearSelected keep the two in step.
 */
package com.melnevex.tunwalai.android.flow.library

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.adapter.FavoriteStoryAdapter
import com.melnevex.tunwalai.android.adapter.LibraryV2UIAdapter
import com.melnevex.tunwalai.android.api.NetworkStateViewHolder
import com.melnevex.tunwalai.android.api.data.NetworkState
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryGridBinding
import com.melnevex.tunwalai.android.databinding.ItemNovelReadHistoryListBinding
import com.melnevex.tunwalai.android.view_holder.NovelHistoryGridItemViewHolder
import com.melnevex.tunwalai.android.view_holder.NovelHistoryListItemViewHolder

class NovelReadHistoryListAdapter(var typeNovel: Boolean = true) : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {
    private var hasLoading = false
    /**
     * Once true, later binds of the loading row return early, so it is bound with LOADING only
     * once.
     */
    private var isItemLoading = false
    private val items = ArrayList<LibraryFavModel>()
    private var isEditMode = false
    /**
     * One instance is handed to every item holder, so all rows read and update the same selection
     * count.
     */
    val counter = CounterSelection()
    private var isSelectedMode: Boolean = false

    private var onItemClickCallback: ((model: LibraryFavModel) -> Unit)? = null
    internal var actionSheetListener: FavoriteStoryAdapter.ActionSheetListener? = null

    init {
        setHasStableIds(true)
    }

    fun setActionSheetListener(l: FavoriteStoryAdapter.ActionSheetListener) {
        actionSheetListener = l
    }

    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    fun setSelectedMode(isSelectedMode: Boolean) {
        this.isSelectedMode = isSelectedMode
        notifyDataSetChanged()
    }

    fun setItemClickCallback(itemClickCallback: (model: LibraryFavModel) -> Unit) {
        onItemClickCallback = itemClickCallback
    }

    override fun getItemCount(): Int {
        // The loading row sits after the last entry, so 5 entries with hasLoading set give a count
        // of 6.
        return items.size + if (hasLoading) 1 else 0
    }

    /**
     * Excludes the loading row; use this when only entries matter.
     */
    fun getRealItemCount(): Int {
        return items.size
    }

    /**
     * Works as a toggle: with 3 entries and a count of 3 it unchecks all and sets 0, while a count
     * of 2 (or 0) checks all and sets 3.
     */
    fun selectAll() {
        if (counter.counterSelection == items.size) {
            for (model in items) {
                model.isChecked = false
            }
            counter.counterSelection = 0
        } else {
            for (model in items) {
                model.isChecked = true
            }
            counter.counterSelection = items.size
        }
        notifyDataSetChanged()
    }

    /**
     * Ids equal positions, so the stable ids follow the slot rather than the entry.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemNovelReadHistoryListBinding.inflate(inflater, parent, false)
                NovelHistoryListItemViewHolder(binding)
            }
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemNovelReadHistoryGridBinding.inflate(inflater, parent, false)
                NovelHistoryGridItemViewHolder(binding)
            }
            else -> NetworkStateViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NetworkStateViewHolder -> {
                // Returning here leaves a recycled loading holder showing whatever state it last
                // had.
                if (isItemLoading) return
                holder.bind(NetworkState.LOADING)
                isItemLoading = true
            }
            is NovelHistoryGridItemViewHolder -> holder.bind(
                    isNovel = typeNovel,
                    item = items[position],
                    canDelete = false,
                    isSelecting = isEditMode,
                    onClick = onItemClickCallback,
                    counter = counter,
                    listener = actionSheetListener
            )
            is NovelHistoryListItemViewHolder -> holder.bind(
                    isFav = typeNovel,
                    item = items[position],
                    isChecked = false,
                    isEditMode = isEditMode,
                    onItemClick = onItemClickCallback,
                    counter = counter,
                    listener = actionSheetListener
            )
        }
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not reflected.
     */
    fun setList(list: List<LibraryFavModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Pass false for notifyChanged when removing several entries in a row, then redraw once
     * afterwards.
     */
    fun remove(info: LibraryFavModel, notifyChanged: Boolean = true) {
        items.remove(info)
        if (notifyChanged) notifyDataSetChanged()
    }

    fun clear() {
        // Read before clearing because itemCount is derived from items.size; it also includes the
        // loading row when present.
        val size = itemCount
        items.clear()
        notifyItemRangeRemoved(0, size)
    }

    fun removeBookmarks(deleteList: List<Int>) {
        // Matches entries by storyId; an empty deleteList removes nothing but still redraws.
        items.removeAll { deleteList.contains(it.storyId) }
        notifyDataSetChanged()
    }

    override fun clearSelected() {
        items.forEach { it.isChecked = false }
        counter.counterSelection = 0
        notifyDataSetChanged()
    }

    class CounterSelection {
        var counterSelection = 0
    }

}
