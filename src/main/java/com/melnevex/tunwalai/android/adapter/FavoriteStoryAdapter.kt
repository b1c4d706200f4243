/*
 * Feeds a RecyclerView with favourite stories, using a grid row for view type 0 and a list row for
 * any other type. Every bind passes the holder the novel flag, the shared selection counter, its
 * model, the edit mode, the click callback and the action sheet listener. Those setters therefore
 * take effect on the next bind, while setIsEditMode redraws at once. selectAll and clearSelected
 * flip isChecked on every model and set the counter to match. Rows are enabled on attach according
 * to isAllItemsEnabled.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.databinding.VhFavGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhFavListItemBinding
import com.melnevex.tunwalai.android.view_holder.FavGridItemViewHolder
import com.melnevex.tunwalai.android.view_holder.FavListItemViewHolder

open class FavoriteStoryAdapter(private var isNovelType: Boolean = true) :
    LibraryV2UIAdapter<RecyclerView.ViewHolder>() {
    private val mAllEnabled = true
    private var isAEC = true
    private val items = mutableListOf<LibraryFavModel>()
    private var mShowAllIcon = true

    fun setList(list: List<LibraryFavModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Removes the given model by equality. With notifyChanged false, the row stays on screen until
     * the caller notifies.
     */
    fun remove(info: LibraryFavModel, notifyChanged: Boolean = true) {
        this.items.remove(info)
        if (notifyChanged) {
            notifyDataSetChanged()
        }
    }

    private var onItemClickCallback: ((LibraryFavModel) -> Unit)? = null

    /**
     * A single counter shared with every bound holder; it can be read from outside but only
     * assigned in this class.
     */
    var countSelection: CounterSelection = CounterSelection()
        private set
    private var isEditMode: Boolean = false

    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    fun setActionSheetListener(l: ActionSheetListener) {
        actionSheetListener = l
    }

    fun selectAll() {
        // Acts as a toggle. With 4 items and a count of 4, all become unchecked and the count
        // becomes 0. With any other count, all become checked and the count becomes 4.
        if (countSelection.counterSelection == items.size) {
            items.map { it.isChecked = false }
            countSelection.counterSelection = 0
        } else {
            items.map { it.isChecked = true }
            countSelection.counterSelection = items.size
        }
        notifyDataSetChanged()
    }

    fun setItemClickCallback(itemClickCallback: (LibraryFavModel) -> Unit) {
        this.onItemClickCallback = itemClickCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == 0) {
        FavGridItemViewHolder(VhFavGridItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    } else {
        FavListItemViewHolder(
            VhFavListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types take the same arguments; only the layout differs.
        val model = items[position]
        when (holder) {
            is FavGridItemViewHolder -> {
                holder.bind(
                    isNovelType,
                    countSelection,
                    model,
                    isEditMode,
                    onItemClickCallback,
                    actionSheetListener
                )
            }
            is FavListItemViewHolder -> {
                holder.bind(
                    isNovelType,
                    countSelection,
                    model,
                    isEditMode,
                    onItemClickCallback,
                    actionSheetListener
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    fun setShowInFavorite(showAllIcon: Boolean) {
        mShowAllIcon = showAllIcon
    }

    /**
     * Sets the enabled state on attach, so a row reused from the pool picks up the current
     * isAllItemsEnabled value.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FavGridItemViewHolder) {
            holder.itemView.isEnabled = isAllItemsEnabled
        }

        if (holder is FavListItemViewHolder) {
            holder.itemView.isEnabled = isAllItemsEnabled
        }
    }

    /**
     * Returns mAllEnabled, a constant true, unless a subclass overrides it.
     */
    override val isAllItemsEnabled: Boolean
        get() = mAllEnabled

    /**
     * Unlike the wishlist adapter, this also redraws every row.
     */
    override fun clearSelected() {
        items.map { it.isChecked = false }
        countSelection.counterSelection = 0
        notifyDataSetChanged()
    }

    private var actionSheetListener: ActionSheetListener? = null

    /**
     * Row actions passed to holders on each bind.
     */
    interface ActionSheetListener {
        fun onToStory(position: Int, model: LibraryFavModel)
        fun onCallDelete(position: Int, model: LibraryFavModel)
        fun onSelectItem(position: Int)
        fun addToLibrary(position: Int, model: LibraryFavModel)
    }

    class CounterSelection {
        var counterSelection: Int = 0
    }

}
