/*
 * ItemTouchHelper callback that lets rows be dragged up or down after a long press, with swiping
 * off. Each accepted move shifts the item within data, tells adapter the row moved, then calls
 * onMoving and onDataChanged. If the shown list is replaced without updateData, moves reorder the
 * old list.
 */
package com.melnevex.lib.chatnovel.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Drag-to-reorder for a list shown by adapter: rows move up and down by long press, the items of
 * data are swapped to match, and onDataChanged reports each completed move.
 */
abstract class SimpleMoveItemAdapter<T>(
    private val adapter: RecyclerView.Adapter<*>?,
    private var data: MutableList<T>?
) : ItemTouchHelper.Callback() {

    fun updateData(data: MutableList<T>?) {
        this.data = data
    }

    abstract fun onMoving(viewHolder: RecyclerView.ViewHolder)

    open fun onDataChanged() {}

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
        val list = data ?: return false
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        // NO_POSITION (-1) or an index past the list fails this check, so the drag step is
        // refused.
        if (from !in list.indices || to !in list.indices) return false
        if (from < to) {
            // Moving from 1 to 3 swaps (1,2) then (2,3). The item lands at 3, and the items that
            // were at 2 and 3 each move up one.
            for (i in from until to) Collections.swap(list, i, i + 1)
        } else {
            for (i in from downTo to + 1) Collections.swap(list, i, i - 1)
        }
        adapter?.notifyItemMoved(from, to)
        onMoving(viewHolder)
        onDataChanged()
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
