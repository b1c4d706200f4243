/*
 * Keeps an in-memory list of comic chapter images for a RecyclerView and reorders it as the user
 * drags items. submitData swaps in a whole new list, and onItemMove shifts one item to a new index
 * and reports that as one move. currentList hands out the live backing list, so a caller reading
 * it after drags sees the current order.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.sorting

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.tunwalai.android.databinding.VhEditComicChapterItemBinding
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterViewHolder
import com.melnevex.tunwalai.android.kotlin.inflater
import java.util.Collections

class EditComicChapterSortingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mData: MutableList<EditComicChapterImageModel> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EditComicChapterViewHolder(
            VhEditComicChapterItemBinding.inflate(parent.context.inflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EditComicChapterViewHolder) {
            holder.bind(data = mData[position], hidePageIndex = false)
        }
    }

    fun submitData(data: List<EditComicChapterImageModel>) {
        val oldSize = mData.size
        mData.clear()
        // The old range is reported as removed before the new items are added, so the
        // RecyclerView's item count stays consistent. When the list was empty, this reports a
        // zero-length range.
        notifyItemRangeRemoved(0, oldSize)
        mData.addAll(data)
        notifyItemRangeInserted(0, data.size)
    }

    /**
     * Adjacent swaps move one item and shift the items between. For example, [A,B,C,D] moved from
     * 1 to 3 swaps (1,2) then (2,3), giving [A,C,D,B]. That matches the single notifyItemMoved.
     * Equal positions run no swaps.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mData, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mData, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Returns mData itself, not a copy, so later moves change what the caller holds.
     */
    fun currentList(): List<EditComicChapterImageModel> {
        return mData
    }
}
