/*
 * Shows a flat list of keyword strings, one text row each, with no diffing: every accepted list
 * replaces the whole set and rebinds all rows.
 */
package com.melnevex.tunwalai.android.flow.story_detail.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.databinding.StorydetailKeywordItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater

import kotlin.jvm.JvmField

class StoryDetailKeyWordItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * As a JVM field, Java callers read and write it directly, bypassing setKeywordList and its
     * notify call.
     */
    @JvmField
    var keywordList: List<String> = emptyList()

    override fun getItemCount() = keywordList.size

    fun setKeywordList(keywordList: List<String>?) {
        // A null list is ignored, so the current keywords stay; an empty list is accepted and
        // clears the rows.
        if (keywordList != null) {
            this.keywordList = keywordList
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StorydetailKeywordItemBinding.inflate(parent.context.inflater, parent, false)
        return StoryKeywordItemViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as StoryKeywordItemViewHolder) {
            bind(keywordList[adapterPosition])
        }
    }

    class StoryKeywordItemViewHolder(val binding: StorydetailKeywordItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(keyword: String) {
            binding.textViewKeyword.text = keyword
        }
    }
}
