package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.view_holder.ItemTouchHelperViewHolder

/*
 * We're extending the ItemTouchHelper.Callback class, which allows us to control exactly how
 * we want our drag and drop UI to behave. Swiping items away is disabled. The main methods are:
 * 1) isLongPressDragEnabled returns isDraggable, so drags can be initiated by long pressing
 * 2) onMove notifies the adapter that an item is being moved from one position to another
 * 3) clearView and onSelectedChanged let us change the item view while it's being
 *    dragged/dropped.
 */
class EditTunListSortingItemTouchHelperCallback(
    private val mAdapter: EditTunListSortingAdapter,
) : ItemTouchHelper.Callback() {
    private var mListener: OnItemMovedListener? = null

    var isDraggable = true

    /**
     * This flag only governs long-press drags. Drags started from the sort handle through
     * ItemTouchHelper.startDrag do not check it.
     */
    override fun isLongPressDragEnabled(): Boolean = isDraggable

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onSelectedChanged(
        viewHolder: RecyclerView.ViewHolder?,
        actionState: Int,
    ) {
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                // IDLE means the drag has ended. A full refresh rebinds every row from the
                // reordered list.
                mAdapter.notifyDataSetChanged()
            }

            else -> {
                // Any other state, such as dragging, highlights the held row.
                if (viewHolder is ItemTouchHelperViewHolder) {
                    viewHolder.onItemSelected()
                }
            }
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ) {
        if (viewHolder is ItemTouchHelperViewHolder) {
            viewHolder.onItemCleared()
        }
        super.clearView(recyclerView, viewHolder)
    }

    /**
     * Swiping never starts because isItemViewSwipeEnabled returns false, so there is nothing to
     * handle here.
     */
    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int,
    ) {
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        val swipeFlags = ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // The adapter is updated before the listener runs, so onMoved sees the new order.
        // Returning true tells ItemTouchHelper the move was applied.
        mAdapter.onItemMove(source.absoluteAdapterPosition, target.absoluteAdapterPosition)
        mListener?.onMoved()
        return true
    }

    interface OnItemMovedListener {
        fun onMoved()
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one.
     */
    fun setOnItemMovedListener(listener: OnItemMovedListener) {
        mListener = listener
    }
}
