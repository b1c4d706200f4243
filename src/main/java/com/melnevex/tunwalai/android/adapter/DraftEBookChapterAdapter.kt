/*
 * Lists draft ebook chapters (MetaEbookChapterInfo), inflating one row binding per item and
 * passing the item and the OnSelectChapterDraftEBook listener to DraftEbookChapterViewHolder.bind.
 * setInfo copies the given list into a mutable one but does not notify, so the caller must refresh
 * the adapter after calling it.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.CreateEbookChapterItemviewBinding
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.DraftEbookChapterViewHolder

class DraftEBookChapterAdapter(val storyId: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setInfo runs, which keeps the item count at 0.
     */
    var listInfo: MutableList<MetaEbookChapterInfo>? = null
        private set

    private var mListener: OnSelectChapterDraftEBook? = null
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutBinding = CreateEbookChapterItemviewBinding.inflate(
            parent.context.inflater,
            parent,
            false
        )
        return DraftEbookChapterViewHolder(layoutBinding)
    }

    override fun getItemCount(): Int {
        return listInfo?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        (viewHolder as DraftEbookChapterViewHolder).bind(listInfo?.get(i), mListener)
    }

    fun setListenerChapter(listener: OnSelectChapterDraftEBook) {
        mListener = listener
    }

    fun setInfo(listInfo: List<MetaEbookChapterInfo>) {
        // A copy, so later changes to the caller's list do not reach the adapter.
        this.listInfo = listInfo.toMutableList()
    }

    interface OnSelectChapterDraftEBook {
        fun onSelectItem(info: MetaEbookChapterInfo?)
        fun onDeleteDraft(info: MetaEbookChapterInfo)
        fun onUploadToServer(info: MetaEbookChapterInfo)
    }


}
