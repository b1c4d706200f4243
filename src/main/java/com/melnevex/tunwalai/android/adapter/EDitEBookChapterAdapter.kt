/*
 * Lists the chapters of an ebook being edited (ChapterUpdateInfo), binding each through
 * CreateEBookChapterViewHolder together with its draft from mDraftMap, looked up by the chapter id
 * as a string. setInfo copies the chapters and records their titles in order, and setDraftListInfo
 * supplies the drafts; neither notifies, so the caller refreshes the adapter after them.
 * removeChapter drops a chapter and redraws the whole list, while getInfo returns the current list
 * or an empty one.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.databinding.CreateEbookChapterItemviewBinding
import com.melnevex.tunwalai.android.ebook.model.MetaEbookChapterInfo
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.CreateEBookChapterViewHolder

class EDitEBookChapterAdapter(
    val storyId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listInfo: MutableList<ChapterUpdateInfo>? = null
        private set
    private var listener: OnSelectChapterEBook? = null

    private var mDraftMap: Map<String, MetaEbookChapterInfo>? = null

    /**
     * Titles as they stood at setInfo; removeChapter does not change it, so it keeps the first
     * order and count.
     */
    private var listTitleOriginal: List<String>? = null

    companion object {}

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutBinding = CreateEbookChapterItemviewBinding.inflate(
            parent.context.inflater,
            parent,
            false
        )
        return CreateEBookChapterViewHolder(layoutBinding)
    }

    override fun getItemCount(): Int {
        return listInfo?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // The draft key is the id as text, so id 42 looks up "42"; a chapter with no id or no
        // draft is bound with a null draft.
        val draftEbookInfo = listInfo?.get(i)
        (viewHolder as CreateEBookChapterViewHolder).bind(
            draftEbookInfo,
            mDraftMap?.get(draftEbookInfo?.id?.toString()),
            listener
        )
    }

    fun setListenerChapter(listener: OnSelectChapterEBook) {
        this.listener = listener
    }

    fun setInfo(listInfo: List<ChapterUpdateInfo>) {
        this.listInfo = listInfo.toMutableList()
        listTitleOriginal = this.listInfo?.map { it.title }?.toMutableList()
    }

    /**
     * Returns the adapter's own list, not a copy, so removals made later show in it.
     */
    fun getInfo(): List<ChapterUpdateInfo> {
        return listInfo ?: ArrayList()
    }

    fun removeChapter(info: ChapterUpdateInfo) {
        // contains and remove compare by equals and remove the first equal element; the full
        // redraw runs even when nothing was removed.
        if (listInfo?.contains(info) == true) {
            listInfo?.remove(info)
        }
        notifyDataSetChanged()
    }

    fun setDraftListInfo(draftMap: Map<String, MetaEbookChapterInfo>) {
        mDraftMap = draftMap
    }

    interface OnSelectChapterEBook {
        fun onDelete(info: ChapterUpdateInfo)
        fun onDeleteDraft(info: ChapterUpdateInfo)
        fun onSelectItem(info: ChapterUpdateInfo?, selected: Boolean)
        fun onUploadToServer(info: ChapterUpdateInfo)
    }


}
