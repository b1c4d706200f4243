/*
 * Shows offline library entries as grid rows (viewType 0) or list rows (any other viewType),
 * keeping its own copy of the entries in items. Selection lives in two places that the adapter
 * keeps in step: each entry's isChecked flag and one shared CounterSelection. That counter object
 * is handed to every holder on bind, together with the edit-mode flag and the optional action
 * sheet listener. Bulk changes such as selectAll, clearSelected, setList and deleteByOid change
 * the data first and then redraw the whole list.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.offline.MetaLibraryOfflineInfo
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryGridItemBinding
import com.melnevex.tunwalai.android.databinding.VhOfflineStoryItemBinding
import com.melnevex.tunwalai.android.view_holder.OfflineGridItemViewHolder
import com.melnevex.tunwalai.android.view_holder.OfflineListItemViewHolder

class OfflineLibraryAdapter(
    private val isShowIcon: Boolean = true,
    val onItemClickListener: (MetaLibraryOfflineInfo) -> Unit,
    private val isNovel: Boolean = true
) : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    private var actionSheetListener: ActionSheetListener? = null

    private var isEditMode: Boolean = false
    private val mAllEnabled = true
    val items: MutableList<MetaLibraryOfflineInfo> = mutableListOf()
    private var mShowFreeIcon = true
    /**
     * One shared counter instance is passed to every bound holder, and the private setter keeps
     * callers from swapping it out, so all holders and this adapter count into the same object.
     */
    var selectCount: CounterSelection = CounterSelection()
        private set

    fun selectAll() {
        // Toggles between all and none: with 5 items and 3 selected, every item is checked and the
        // count becomes 5, and a second call unchecks all and sets 0. An empty list has count 0
        // equal to size 0, so it takes the clearing branch.
        if (selectCount.counterSelection == items.size) {
            items.forEach {
                it.isChecked = false
            }
            selectCount.counterSelection = 0
        } else {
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

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter.
     */
    fun setList(list: List<MetaLibraryOfflineInfo>) {
        this.items.clear()
        this.items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Drops every row whose story id matches oid, ignoring case, and redraws the list.
     */
    fun deleteByOid(oid: String) {
        items.removeAll { it.id.equals(oid, ignoreCase = true) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // A viewType of 0 inflates the grid layout, and every other value inflates the list
        // layout.
        if (viewType == 0) {
            val binding = VhOfflineStoryGridItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            holder = OfflineGridItemViewHolder(binding)
        } else {
            val binding = VhOfflineStoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            holder = OfflineListItemViewHolder(binding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = items[position]
        if (holder is OfflineListItemViewHolder) {
            holder.bind(
                isNovel,
                info,
                isShowIcon,
                isEditMode,
                selectCount,
                listener = actionSheetListener
            ) {
                // The position was captured when the row was bound, and the list may have shrunk
                // since then, for example after deleteByOid. The check keeps notifyItemChanged
                // within range, while the click callback still receives the captured entry.
                if (position < items.size) {
                    notifyItemChanged(position)
                }
                onItemClickListener.invoke(info)
            }
        }
        if (holder is OfflineGridItemViewHolder) {
            holder.bind(
                isNovel,
                info,
                isShowIcon,
                isEditMode,
                selectCount,
                listener = actionSheetListener
            ) {
                if (position < items.size) {
                    notifyItemChanged(position)
                }
                onItemClickListener.invoke(info)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Rows take their enabled state from isAllItemsEnabled when attached, and that value is
        // always true through mAllEnabled.
        holder.itemView.isEnabled = isAllItemsEnabled
    }

    /**
     * The listener is only read during binding, so rows bound before this call keep a null
     * listener until they are rebound.
     */
    fun setActionSheetListener(l: ActionSheetListener) {
        actionSheetListener = l
    }

    override val isAllItemsEnabled: Boolean
        get() = mAllEnabled


    /**
     * Unchecks every entry and zeroes the shared counter, so the two stay in step.
     */
    override fun clearSelected() {
        items.forEach {
            it.isChecked = false
        }
        selectCount.counterSelection = 0
        notifyDataSetChanged()
    }

    class CounterSelection {
        var counterSelection = 0
    }

    companion object {}

    interface ActionSheetListener {
        fun onSelectItem(position: Int)
        fun onCallDelete(position: Int, info: MetaLibraryOfflineInfo)
        fun addToFav(position: Int, info: MetaLibraryOfflineInfo)
    }
}
