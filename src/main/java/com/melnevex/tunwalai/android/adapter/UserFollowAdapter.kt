/*
 * Shows UserFollowModel rows that only grow through submitList, each bound by UserFollowViewHolder
 * from a view-binding layout. submitList appends a batch and notifies just the inserted range,
 * while clear empties the list and notifies removal of all former rows.
 */
package com.melnevex.tunwalai.android.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.UserFollowModel
import com.melnevex.tunwalai.android.databinding.VhUserFollowItemBinding
import com.melnevex.tunwalai.android.kotlin.inflater

class UserFollowAdapter : RecyclerView.Adapter<UserFollowViewHolder>() {

    private val items = mutableListOf<UserFollowModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserFollowViewHolder {
        val binding = VhUserFollowItemBinding.inflate(parent.context.inflater, parent, false)
        return UserFollowViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: UserFollowViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun submitList(items: List<UserFollowModel>) {
        // The start position is taken before appending. For example, 20 existing rows plus a batch
        // of 10 notifies insertion at positions 20 to 29. The parameter shadows the field, so
        // this.items is the stored list and items.size is the size of the new batch.
        val startPosition = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(startPosition, items.size)
    }

    fun clear(){
        // The old count is captured before clearing so that the removed range covers every former
        // row; clearing an empty list notifies a zero-length range.
        val startPosition = itemCount
        this.items.clear()
        notifyItemRangeRemoved(0, startPosition)
    }
}
