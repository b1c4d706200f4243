/*
 * Lists review tag rows through ListAdapter, which diffs each submitted list off the main thread
 * and dispatches only the rows that changed; TagsItemViewHolder shows each tag's percentage and
 * title.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.RatingsTagDesc
import com.melnevex.tunwalai.android.databinding.LayoutTagsItemBinding

class TagsItemAdapter :
    ListAdapter<RatingsTagDesc, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RatingsTagDesc>() {
            override fun areItemsTheSame(
                oldItem: RatingsTagDesc,
                newItem: RatingsTagDesc
            ): Boolean {
                // Identity is the tag id, so the same id with new content counts as a change to an
                // existing row, not as a new row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: RatingsTagDesc,
                newItem: RatingsTagDesc
            ): Boolean {
                // Content comparison relies on the model's equals; a mismatch causes only that row
                // to be rebound.
                return oldItem == newItem
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutTagsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagsItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TagsItemViewHolder).bind(getItem(position))
    }
}
