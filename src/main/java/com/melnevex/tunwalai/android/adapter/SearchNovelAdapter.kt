/*
 * Lists novel search results in a RecyclerView. Each row inflates an ItemNovelSearchListBinding,
 * and SearchNovelViewHolder fills it from the CategorySearchModel at the same index.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ItemNovelSearchListBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.model.category.CategorySearchModel

class SearchNovelAdapter(val items: List<CategorySearchModel>) :
    RecyclerView.Adapter<SearchNovelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchNovelViewHolder {
        return SearchNovelViewHolder(ItemNovelSearchListBinding.inflate(parent.context.inflater, parent, false))
    }

    /**
     * Indexes the list directly, so positions must stay within items.size.
     */
    override fun onBindViewHolder(holder: SearchNovelViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
