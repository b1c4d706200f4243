/*
 * Feeds a RecyclerView of keyword chips, handing one string from the stored list to each chip view
 * holder to render.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.VhChipKeywordItemBinding
import com.melnevex.tunwalai.android.view_holder.ChipKeywordViewHolder

class ChipKeywordAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var keywordList: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = VhChipKeywordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChipKeywordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val chipHolder = holder as ChipKeywordViewHolder
        // The keyword is looked up by the holder's adapter position rather than by the position
        // argument, and both index the same list.
        chipHolder.bind(keywordList[holder.adapterPosition])
    }

    override fun getItemCount(): Int {
        return keywordList.size
    }

    /**
     * A null list is ignored and the keywords already shown stay. Any other list replaces the
     * whole set and redraws every row.
     */
    fun setKeywordList(keywordList: List<String>?) {
        if (keywordList == null) {
            return
        }
        this.keywordList = keywordList
        notifyDataSetChanged()
    }
}
