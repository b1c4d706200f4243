/*
 * Fills one tag row with the tag's value plus a percent sign and its title inside a formatted
 * string resource; a null tag leaves the recycled row's earlier text unchanged.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.RatingsTagDesc
import com.melnevex.tunwalai.android.databinding.LayoutTagsItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R

class TagsItemViewHolder(val binding: LayoutTagsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {


    @SuppressLint("SetTextI18n")
    fun bind(desc: RatingsTagDesc?) {
        desc?.let {
            binding.textViewPercent.text = "${it.value}%"
            binding.textViewDesc.text = itemView.context.getString(R.string.text_review_tags_formatted, it.title)
        }

    }
}
