/*
 * Feeds a list of keyword strings to a RecyclerView, one StoryKeywordViewHolder per string.
 */
package com.melnevex.tunwalai.android.view_holder.editstory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhStoryDetailKeywordItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class StoryKeywordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var keywordList = listOf<String>()
    fun setKeywordList(data: List<String>?) {
        // Null is ignored and keeps the old list; any non-null list, even an empty one, replaces
        // it and redraws every row.
        if (data == null) return
        this.keywordList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return StoryKeywordViewHolder(
            VhStoryDetailKeywordItemBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as StoryKeywordViewHolder
        // The string is read by the holder's adapterPosition rather than the position argument.
        vh.bind(keywordList[vh.adapterPosition])
    }

    override fun getItemCount(): Int {
        return keywordList.size
    }
}
