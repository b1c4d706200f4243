/*
 * Adapter that would inflate the horizontal home item layout for each writer novel row. It reports
 * zero items, so RecyclerView never asks it to create or bind a holder.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.view_holder.StoryDetailWritersNovelItemViewHolder

class StoryDetailWritersNovelItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.vh_home_hori_item, parent, false)
        return StoryDetailWritersNovelItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns this holder type.
        val viewHolder = holder as StoryDetailWritersNovelItemViewHolder
        viewHolder.bind()
    }

    override fun getItemCount(): Int {
        return 0
    }

}
