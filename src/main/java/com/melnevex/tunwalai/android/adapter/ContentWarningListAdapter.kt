/*
 * Shows a flat list of content-warning strings, each bound by a ContentWarningListViewHolder
 * through a single view type.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhContentWarningListItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.ContentWarningListViewHolder

class ContentWarningListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mContentWarningList: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhContentWarningListItemBinding.inflate(parent.context.inflater, parent, false)
        return ContentWarningListViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ContentWarningListViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContentWarningListViewHolder).bind(mContentWarningList[position])
    }

    override fun getItemCount(): Int = mContentWarningList.size

    /**
     * Only the list reference is replaced, and no change notification is sent here. The caller
     * must notify the adapter, or set the list before attaching it, for rows to appear.
     */
    fun setContentWarningList(contentWarningList: List<String>) {
        this.mContentWarningList = contentWarningList
    }
}
