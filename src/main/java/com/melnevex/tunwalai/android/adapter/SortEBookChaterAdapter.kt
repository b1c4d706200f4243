/*
 * Displays e-book chapter update entries for sorting. The adapter keeps its own mutable copy of
 * the given list and reads rows from that copy.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.ChapterUpdateInfo
import com.melnevex.tunwalai.android.databinding.SortChapterEbookItemviewBinding
import com.melnevex.tunwalai.android.view_holder.SortEBookChapterViewHolder

class SortEBookChaterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Readable from outside but only set through setInfo. The list is mutable, so entries can be
     * rearranged through this reference.
     */
    var listInfo : MutableList<ChapterUpdateInfo>? = null
        private set

    /**
     * Copies the input, so later changes never affect the caller's list. No notify call is made.
     */
    fun setInfo(list: List<ChapterUpdateInfo>) {
        this.listInfo = list.toMutableList()
    }

    /**
     * Returns an empty list when nothing has been set.
     */
    fun getInfo(): List<ChapterUpdateInfo> {
        return this.listInfo ?: arrayListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SortEBookChapterViewHolder(
            SortChapterEbookItemviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return listInfo?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SortEBookChapterViewHolder) {
            holder.bind(this.listInfo?.get(position))
        }
    }
}
