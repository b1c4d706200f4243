/*
 * Feeds a RecyclerView of blocked users from a private list, binding each row through
 * BlockUserViewHolder together with the unblock callback. setItems replaces, addItems appends and
 * remove drops one user by id, each sending the matching range notification instead of a full
 * refresh.
 */
package com.melnevex.tunwalai.android.flow.fanboard.blockuser

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.api.data.fanboard.BlockUserNetwork
import com.melnevex.tunwalai.android.databinding.ItemUserFanboardBlockListBinding

class BlockUserListAdapter(val onUserUnblockClicked: (userId: Long) -> Unit) :
    RecyclerView.Adapter<BlockUserViewHolder>() {
    private val items = mutableListOf<BlockUserNetwork>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockUserViewHolder {
        val binding = ItemUserFanboardBlockListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BlockUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BlockUserViewHolder, position: Int) {
        holder.bind(items[position], onUserUnblockClicked)
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    fun setItems(items: List<BlockUserNetwork>) {
        // Old rows are cleared only when the new list is non-empty, so passing an empty list
        // leaves the current rows in place.
        if (items.isNotEmpty()) {
            val itemCount = this.items.size
            this.items.clear()
            notifyItemRangeRemoved(0, itemCount)
        }
        addItems(items)
    }

    fun addItems(items: List<BlockUserNetwork>) {
        val curSize = this.items.size
        this.items.addAll(items)
        // For example, with 3 existing rows and 2 new items this inserts positions 3 and 4.
        notifyItemRangeInserted(curSize, items.size)
    }

    fun remove(userId: Long) {
        // indexOfFirst gives -1 when no item has that melnevexId, and takeIf turns it into null,
        // so an unknown id changes nothing.
        val removeIndex = items.indexOfFirst { it.melnevexId == userId }.takeIf { it != -1 }
        if (removeIndex != null) {
            items.removeAt(removeIndex)
            notifyItemRemoved(removeIndex)
        }
    }
}
