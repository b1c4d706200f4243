/*
 * Shows a fixed list of chapter options as rows, binding each row with the option at its position
 * and the current click callback.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.VhOptionIconItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class ChapterOptionsAdapter(private val mOptions: List<CHAPTER_OPTION>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The callback is read at bind time, so a callback set after rows are bound reaches only rows
     * bound later.
     */
    private var mCallback: ((option: CHAPTER_OPTION) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VhOptionIconItemBinding.inflate(parent.context.inflater, parent, false).let {
            ChapterOptionsViewHolder(it)
        }
    }

    override fun getItemCount() = mOptions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is always true, since onCreateViewHolder creates only this holder type.
        if (holder is ChapterOptionsViewHolder) {
            holder.bind(mOptions[position], mCallback)
        }
    }

    fun setOnItemClickCallback(callback: ((option: CHAPTER_OPTION) -> Unit)?) {
        mCallback = callback
    }
}
