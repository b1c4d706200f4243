/*
 * Shows a story's ebooks in a RecyclerView, bound by EbookStoryListViewHolder. setData replaces
 * the list and addData appends to it, and both redraw every row.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookInStoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookOtherItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.EbookStoryListViewHolder

class EbookStoryListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mData: MutableList<EbookInStoryInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhEbookOtherItemBinding.inflate(parent.context.inflater, parent, false)
        return EbookStoryListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EbookStoryListViewHolder).bind(mData?.get(position))
    }

    fun setData(data : MutableList<EbookInStoryInfo>){
        // Keeps a reference to the caller's list rather than a copy, so later addData calls also
        // grow that list.
        mData = data
        notifyDataSetChanged()
    }

    fun addData(ebookList: List<EbookInStoryInfo>) {
        // Appends nothing if setData has not run yet, because mData is still null.
        mData?.addAll(ebookList)
        notifyDataSetChanged()
    }
}
