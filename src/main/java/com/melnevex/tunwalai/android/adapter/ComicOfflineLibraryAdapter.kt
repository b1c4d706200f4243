/*
 * Shows offline library stories as grid or list rows and tracks which ones are checked for batch
 * actions. Each MetaLibraryComicOfflineInfo carries its own checked flag, while the running total
 * lives in one CounterSelection that every view holder receives on bind, so holders, selectAll and
 * clearSelected must keep the two in step. Edit mode, the icon flag and the action-sheet listener
 * are also handed to each holder when it binds, and the setters rebind all rows so changes take
 * effect.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.offline.MetaLibraryComicOfflineInfo
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryItemBinding
import com.melnevex.tunwalai.android.view_holder.ComicOfflineGridItemViewHolder
import com.melnevex.tunwalai.android.view_holder.ComicOfflineListItemViewHolder

class ComicOfflineLibraryAdapter(
    private val isShowIcon: Boolean = true,
    val onItemClickListener: (MetaLibraryComicOfflineInfo) -> Unit,
    private val isNovel: Boolean = true
) :
    LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    private var isEditMode: Boolean = false
    private var actionSheetListener: ActionSheetListener? = null

    val items = mutableListOf<MetaLibraryComicOfflineInfo>()
    private val mAllEnabled = true

    @Suppress("unused")
    private var mShowFreeIcon = true
    val selectCount = CounterSelection()

    /**
     * Toggles by comparing the counter with the list size, not by reading the flags. With 5 items
     * and 3 checked, all 5 become checked and the count is 5, and a second call unchecks all and
     * sets the count to 0. An empty list counts as fully selected and stays empty.
     */
    fun selectAll(){
        if (selectCount.counterSelection == items.size){
            items.forEach {
                it.isChecked = false
            }
            selectCount.counterSelection = 0
        }else{
            items.forEach {
                it.isChecked = true
            }
            selectCount.counterSelection = items.size
        }
        notifyDataSetChanged()
    }

    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    fun setList(list: List<MetaLibraryComicOfflineInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 gets the grid holder, and any other value gets the list holder.
        return if (viewType == 0) {
            ComicOfflineGridItemViewHolder(
                VhOfflineStoryGridItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            ComicOfflineListItemViewHolder(
                VhOfflineStoryItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val info = items[position]
        if (holder is ComicOfflineListItemViewHolder) {
            holder.bind(
                isNovel,
                info,
                isShowIcon,
                isEditMode,
                selectCount,
                actionSheetListener
            ) {
                // The position was captured when the row was bound, and the list may have shrunk
                // since then. The check keeps notifyItemChanged within the current size before the
                // click is reported.
                if (position < items.size) {
                    this@ComicOfflineLibraryAdapter.notifyItemChanged(position)
                }
                onItemClickListener.invoke(info)
            }
        }
        if (holder is ComicOfflineGridItemViewHolder) {
            holder.bind(
                isNovel,
                info,
                isShowIcon,
                isEditMode,
                selectCount,
                actionSheetListener
            ) {

                if (position < items.size) {
                    this@ComicOfflineLibraryAdapter.notifyItemChanged(position)
                }
                onItemClickListener.invoke(info)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // isAllItemsEnabled is backed by a constant true, so every attached row is enabled.
        holder.itemView.isEnabled = isAllItemsEnabled
    }

    override val isAllItemsEnabled: Boolean
        get() = mAllEnabled

    fun setActionSheetListener(l: ActionSheetListener) {
        actionSheetListener = l
    }

    override fun clearSelected() {
        items.forEach {
            it.isChecked = false
        }
        selectCount.counterSelection = 0
        notifyDataSetChanged()
    }

    interface ActionSheetListener {
        fun addToFav(position: Int, info: MetaLibraryComicOfflineInfo)
        fun onCallDelete(position: Int,info: MetaLibraryComicOfflineInfo)
        fun onSelectItem(position:Int)
    }

    companion object {}

    /**
     * A mutable holder, so the adapter and all view holders share one selection count by
     * reference.
     */
    class CounterSelection{
        var counterSelection = 0
    }
}
