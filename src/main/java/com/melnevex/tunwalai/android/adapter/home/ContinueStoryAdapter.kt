/*
 * Shows reading-history chapters as ContinueStoryItemViewHolder rows and passes the constructor's
 * type flag to every bind. Assigning a new list to mData does not notify the adapter, so the owner
 * has to trigger a refresh itself.
 */
package com.melnevex.tunwalai.android.adapter.home

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.HistoryChapterModel
import com.melnevex.tunwalai.android.databinding.VhContStoryBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.view_holder.ContinueStoryItemViewHolder

import kotlin.math.min

class ContinueStoryAdapter(
        var mData: List<HistoryChapterModel>,
        private var type: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContinueStoryItemViewHolder {
        return ContinueStoryItemViewHolder(VhContStoryBinding.inflate(parent.context.inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ContinueStoryItemViewHolder).setInfo(mData[position], type)
    }

    override fun getItemCount(): Int {
        // Caps the list at ten rows: with 25 entries only indices 0 to 9 are bound, and with 3
        // entries all 3 show.
        return min(mData.size, 10)
    }

}
