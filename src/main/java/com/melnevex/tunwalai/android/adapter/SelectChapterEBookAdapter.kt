/*
 * Shows e-book chapters as selectable rows and keeps the IDs of the selected chapters in one
 * shared list. Each view holder gets that list and the listener when it is bound. Selection
 * changes go through selectChapter, clearAllSelectedChapter or selectAllChapter. Each of these
 * edits the list, reports the new total to the listener and redraws the affected rows.
 * setChapterListInfo only replaces the data, so the caller must trigger a redraw after it.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterInfo
import com.melnevex.tunwalai.android.databinding.ChapterEbookSelectItemviewBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.SelectItemEBookViewHolder

class SelectChapterEBookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSelectChapterEBook {
        fun onSelectItem(info: ChapterInfo?, position: Int)
        fun onUpdateTotalSelectedChapter(totalSelected: Long)
    }

    var listInfo: List<ChapterInfo>? = null
    private var listener: OnSelectChapterEBook? = null
    /**
     * Holds chapter IDs in the order they were selected. The same list object is passed to every
     * bound row, so rows read the current selection rather than a copy.
     */
    var listSelectedChapterId = arrayListOf<Long>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectItemEBookViewHolder(
            ChapterEbookSelectItemviewBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return listInfo?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as SelectItemEBookViewHolder).run {
            bindInfo(
                info = listInfo?.get(position),
                listSelectedChapterId = listSelectedChapterId,
                book = listener,
                position = position
            )
        }
    }

    fun setListenerChapter(listener: OnSelectChapterEBook) {
        this.listener = listener
    }

    /**
     * Toggles one ID. For example, with [3, 7] selected, selectChapter(7, 2) leaves [3], reports 1
     * to the listener and redraws row 2.
     */
    fun selectChapter(id: Long, position: Int) {
        if (listSelectedChapterId.contains(id)) {
            listSelectedChapterId.remove(id)
        } else {
            listSelectedChapterId.add(id)
        }
        listener?.onUpdateTotalSelectedChapter(listSelectedChapterId.size.toLong())
        notifyItemChanged(position)
    }

    /**
     * Sets the list without any notify call, so rows already on screen keep their old content
     * until the caller refreshes the adapter.
     */
    fun setChapterListInfo(list: List<ChapterInfo>) {
        this.listInfo = list
    }

    fun clearAllSelectedChapter() {
        listSelectedChapterId.clear()
        listener?.onUpdateTotalSelectedChapter(listSelectedChapterId.size.toLong())
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the selection from scratch and keeps only chapters whose isValid is true. Only
     * those rows are redrawn, and the total is reported once after the loop.
     */
    fun selectAllChapter() {
        listSelectedChapterId.clear()
        listInfo?.forEachIndexed { index, chapterInfo ->
            if (chapterInfo.isValid) {
                listSelectedChapterId.add(chapterInfo.id)
                notifyItemChanged(index)
            }
        }
        listener?.onUpdateTotalSelectedChapter(listSelectedChapterId.size.toLong())

    }

    /**
     * Returns the selected IDs, in selection order, that still match a chapter in listInfo. IDs
     * with no matching chapter are dropped, and a null listInfo gives an empty list.
     */
    fun getListChapterId(): List<Long> {
        val listSelected = arrayListOf<Long>()
        this.listSelectedChapterId.forEach { id ->
            listInfo?.filter { chapterInfo ->
                chapterInfo.id == id
            }?.run {
                if (this.isNotEmpty()) listSelected.add(this[0].id)
            }
        }
        return listSelected
    }

    fun getListEnableChapter() : List<ChapterInfo> {
        return listInfo?.filter { it.isValid } ?: arrayListOf()
    }

    fun getSelectedChapterCount() : Int {
        return listSelectedChapterId.size
    }
}
