/*
 * Always reports a single row and binds it with null, so the holder draws its own content without
 * data from this adapter.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ChapterPurchasedItemBinding

class ChapterPurchasedAdapter : RecyclerView.Adapter<ChapterPurchasedViewHolder>() {
    interface Itemlistener {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterPurchasedViewHolder {
        val binding: ChapterPurchasedItemBinding = ChapterPurchasedItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return ChapterPurchasedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChapterPurchasedViewHolder, position: Int) {
        holder.bind(null)
    }

    /**
     * The count is fixed at one, no matter what data exists.
     */
    override fun getItemCount(): Int = 1
}
