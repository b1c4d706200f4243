/*
 * Holds the chapter list for the reorder screen and binds each row with the drag listener and the
 * current draggable flag. The touch helper callback moves rows through onItemMove, which edits the
 * backing list in place. Because of that, getCurrentChapterList always reflects the order shown on
 * screen. setData and setDraggable both rebind all rows.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.tunwalai.android.databinding.VhEditOrderChapterItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.recyclerview.EditOrderChapterInterface

class EditOrderChapterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), EditOrderChapterInterface {

    /**
     * The adapter owns this list. setData copies into it rather than replacing it, so the
     * reference returned by getCurrentChapterList stays valid.
     */
    private var mData: MutableList<ChapterInfo> = mutableListOf()

    private var mDragListener: OnStartDragListener? = null

    /**
     * Passed to every row at bind time. It changes only through setDraggable, which rebinds all
     * rows.
     */
    private var mDraggable: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EditOrderChapterViewHolder(VhEditOrderChapterItemBinding.inflate(parent.context.inflater, parent, false))
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EditOrderChapterViewHolder).bind(mData[holder.adapterPosition], mDragListener, mDraggable)
    }

    fun setData(data: List<ChapterInfo>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Moves the item and shifts the rows between. For example, 0 to 2 on [A, B, C] gives [B, C, A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        val moved = mData.removeAt(fromPosition)
        mData.add(toPosition, moved)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Lets code that holds the adapter as an EditOrderChapterInterface force a full rebind of
     * every row.
     */
    override fun callNotifyDataSetChanged() {
        notifyDataSetChanged()
    }

    fun setOnStartDragListener(listener: OnStartDragListener) {
        mDragListener = listener
    }

    fun setDraggable(draggable: Boolean) {
        this.mDraggable = draggable
        notifyDataSetChanged()
    }

    /**
     * Returns the live list, not a copy. Later moves show up in it, and changes made by a caller
     * alter the adapter's data.
     */
    fun getCurrentChapterList(): MutableList<ChapterInfo> = mData

    interface OnStartDragListener {
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }
}
