/*
 * Shows a list of TunListHorizontalModel items in a RecyclerView, with each row inflated from its
 * view binding into a TunlistHorizontalViewHolder. The caller pushes a whole new list through
 * submitData, which replaces the held copy and redraws every row. Binding hands each item and the
 * optional click listener to its holder.
 */
package com.melnevex.tunwalai.android.adapter.tunlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.tunlist.TunListHorizontalModel
import com.melnevex.tunwalai.android.databinding.VhTunlistHorizontalItemBinding
import com.melnevex.tunwalai.android.view_holder.tunlist.TunlistHorizontalViewHolder

class TunlistHorizontalAdapter(
    private val onClickListener: OnClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the adapter's own copy of the items, so later changes to the submitted list do not
     * affect what is shown.
     */
    private val mData = mutableListOf<TunListHorizontalModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = VhTunlistHorizontalItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return TunlistHorizontalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only builds TunlistHorizontalViewHolder, so this check passes for
        // every holder this adapter makes.
        if (holder is TunlistHorizontalViewHolder) {
            holder.bind(mData[position], onClickListener)
        }
    }

    fun submitData(list: List<TunListHorizontalModel>?) {
        // A null list is ignored and the current rows stay on screen, while an empty list clears
        // them.
        if (list == null) return
        mData.clear()
        mData.addAll(list)
        // Redraws all rows because no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mData.size

    interface OnClickListener {
        fun onItemClick(model: TunListHorizontalModel)
        fun onIconMoreClick(model: TunListHorizontalModel)
    }
}
