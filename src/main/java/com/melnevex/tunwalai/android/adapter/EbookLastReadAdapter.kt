/*
 * Lists ebook bookmark entries from a list fixed at construction, one EbookLastReadViewHolder per
 * entry.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.tunwalai.android.databinding.VhEbookContListItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.EbookLastReadViewHolder

class EbookLastReadAdapter(val lastRead: List<EbookBookMarkInfo>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhEbookContListItemBinding.inflate(parent.context.inflater, parent, false)
        return EbookLastReadViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no rows are bound.
        return lastRead?.size ?: 0
    }

    /**
     * The cast holds because onCreateViewHolder only creates EbookLastReadViewHolder. lastRead is
     * never null here, because a null list gives zero positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EbookLastReadViewHolder).bind(lastRead?.get(position))
    }
}
