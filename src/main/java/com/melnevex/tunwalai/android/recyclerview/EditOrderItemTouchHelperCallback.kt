/*
 * setDraggable gates both the long-press start and the movement flags, so one switch turns
 * reordering on or off. During a drag, each move is passed to the adapter as a pair of positions.
 * The dragged holder is told when the drag starts and when it ends, and the adapter is refreshed
 * after the drop.
 */
package com.melnevex.tunwalai.android.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.melnevex.tunwalai.android.view_holder.ItemTouchHelperViewHolder

/**
 * Up/down drag of the rows of an EditOrderChapterInterface adapter while dragging is on; no swipe.
 * The adapter is told to rebind once a drag ends.
 */
class EditOrderItemTouchHelperCallback(
    private val adapter: EditOrderChapterInterface
) : ItemTouchHelper.Callback() {

    /**
     * Starts false, so no row can be dragged until setDraggable(true) is called.
     */
    private var isDraggable = false

    fun setDraggable(draggable: Boolean) {
        isDraggable = draggable
    }

    override fun isLongPressDragEnabled(): Boolean = isDraggable

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // When dragging is off the flags are 0, which blocks a drag from any start, not only long
        // press.
        val dragFlags = if (isDraggable) ItemTouchHelper.UP or ItemTouchHelper.DOWN else 0
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // This can run several times in one drag, once for each row passed. Returning true tells
        // ItemTouchHelper that the move took place.
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // When a drag ends the state goes idle, usually with a null holder, so this marks the row
        // only when it is picked up.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            (viewHolder as? ItemTouchHelperViewHolder)?.onItemSelected()
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        (viewHolder as? ItemTouchHelperViewHolder)?.onItemCleared()
        // This runs after onItemCleared, once each time a drag ends.
        adapter.callNotifyDataSetChanged()
    }
}
