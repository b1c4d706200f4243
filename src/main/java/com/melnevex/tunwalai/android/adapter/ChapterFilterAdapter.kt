/*
 * Lists SortMode options for filtering chapters, and forwards a row's choice to one optional
 * callback. setData replaces the list and redraws every row. The callback is stored here and
 * handed to each holder when it binds.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ListChaptersModel.SortMode
import com.melnevex.tunwalai.android.databinding.VhChapterFilterItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.ChapterFilterViewHolder

class ChapterFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mData: MutableList<SortMode> = mutableListOf()
    private var mListener: ((SortMode) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return ChapterFilterViewHolder(
                VhChapterFilterItemBinding.inflate(parent.context.inflater, parent, false)
        )
    }

    override fun getItemCount(): Int = mData.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ChapterFilterViewHolder) {
            // The listener is passed at bind time, so setOnItemClickListener must be called before
            // rows bind. Otherwise existing rows keep the old or null listener until they are
            // rebound.
            viewHolder.bind(mData[position], mListener)
        }
    }

    fun setData(data: List<SortMode>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (SortMode) -> Unit) {
        // Replaces any earlier listener; only one is kept.
        mListener = listener
    }
}
