/*
 * An ItemTouchHelper callback that lets a RecyclerView's rows be dragged up and down and keeps the
 * backing list in the same order. onMove shifts the dragged item one step at a time toward the
 * target and then tells the adapter that the row moved.
 */
package com.melnevex.tunwalai.android.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Drag-to-reorder for the list shown by adapter: rows move up and down by long press, and the
 * items of data (the adapter's own list) are moved to match.
 */
open class SimpleMoveItemAdapter<T>(
    private val adapter: RecyclerView.Adapter<*>,
    private val data: List<T>
) : ItemTouchHelper.Callback() {

    fun getAdapter(): RecyclerView.Adapter<*> = adapter

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // A list that is not mutable cannot be reordered, so the move is refused.
        val list = data as? MutableList<T> ?: return false
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // A position of -1, as returned for a holder not bound to this adapter, fails this check.
        if (from !in list.indices || to !in list.indices) return false
        // Swapping neighbours one by one shifts the rows in between. Moving from 1 to 4 in
        // [a,b,c,d,e] gives [a,c,d,e,b].
        if (from < to) {
            for (i in from until to) Collections.swap(list, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(list, i, i - 1)
        }
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
