/*
 * Shows chapter update rows for choosing free chapters, and routes each row's action to one
 * OnSelectChapter listener. The selected index and the list are both set by the caller without any
 * change notification. Each holder receives the item, the current selection and whether it lies in
 * the first half of the list.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.databinding.VhSelectChapterFreeEbookItemBinding
import com.melnevex.tunwalai.android.view_holder.SelectChapterFreeViewHolder

class ChapterFreeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSelectChapter {
        fun onClickItem(position: Int)
        fun onRemoveItem(position: Int)
    }

    /**
     * A value of -1 means no row is selected. Only updateSelectPosition changes it.
     */
    var positionSelect: Int = -1
        private set
    private var mItemList: List<ChapterUpdateInfo> = mutableListOf()
    private var listener: OnSelectChapter? = null
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return SelectChapterFreeViewHolder(
                VhSelectChapterFreeEbookItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun setInfo(info: List<ChapterUpdateInfo>) {
        // Stores a copy of the list. The caller must notify the adapter for the new rows to
        // appear.
        mItemList = info.toMutableList()
    }

    override fun getItemCount(): Int = mItemList.size

    fun setListener(listener: OnSelectChapter) {
        this.listener = listener
    }

    fun updateSelectPosition(idx: Int) {
        // Only rows bound after this call see the new value.
        positionSelect = idx
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Integer halving means that with 5 items, middle is 2, so only positions 0 and 1 are
        // flagged as the first half.
        val middle: Int = mItemList.size / 2
        if (viewHolder is SelectChapterFreeViewHolder) viewHolder.bind(mItemList[position],
                positionSelect,
                position < middle
        ) { p, fill ->
            if (fill) listener?.onClickItem(p)
            else listener?.onRemoveItem(p)
        }
    }
}
