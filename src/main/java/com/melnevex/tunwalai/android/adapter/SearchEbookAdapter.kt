/*
 * Shows a fixed list of ebook search results in a RecyclerView. Each row inflates its view binding
 * from the parent's context, and SearchEbookViewHolder fills it from the EbookCategoryInfo at that
 * position.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EbookCategoryInfo
import com.melnevex.tunwalai.android.databinding.VhEbookListSearchItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.SearchEbookViewHolder

/**
 * The list is read on every count and bind, so the list must not change without notifying the
 * adapter.
 */
class SearchEbookAdapter(val items: List<EbookCategoryInfo>) :
    RecyclerView.Adapter<SearchEbookViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchEbookViewHolder {
        return SearchEbookViewHolder(VhEbookListSearchItemBinding.inflate(parent.context.inflater, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: SearchEbookViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }
}
