/*
 * Lists Result items in GifSearchViewHolder rows, with setData replacing the whole list and
 * addData appending further results to it. Each bind passes the current click listener to the
 * holder.
 */
package com.melnevex.lib.chatnovel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.databinding.VhGifSearchItemBinding
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.GifSearchViewHolder
import com.ixdarex.android.core.model.impl.Result

class GifSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mListener: OnItemClickListener<Result>? = null
    /**
     * Stays null until setData is called, so until then the count is zero and addData has nothing
     * to append to.
     */
    private var dataList: MutableList<Result>? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: VhGifSearchItemBinding = VhGifSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GifSearchViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GifSearchViewHolder).apply {
            dataList?.get(position)?.let {
                this.bind(it, mListener)
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<Result>) {
        this.mListener = listener
    }

    fun setData(data: List<Result>) {
        // toMutableList builds a new list, so addData can append to it without touching the
        // caller's list.
        dataList = data.toMutableList()
        notifyDataSetChanged()
    }

    fun addData(data: List<Result>) {
        dataList?.run {
            addAll(data)
        }
        // Runs even when dataList is null and nothing was added.
        notifyDataSetChanged()
    }
}
