/*
 * Keeps the fan board topic rows in a mutable list and tells RecyclerView exactly which positions
 * changed, instead of refreshing everything. setItems empties the list and then reuses addItems,
 * while remove and updateStatus look up a row by topicId and touch only that position. Every bound
 * row receives the same Delegate, so clicks made in a view holder reach whoever owns the adapter.
 */
package com.melnevex.tunwalai.android.flow.fanboard.topic

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.ItemFanboardTopicListBinding
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardTopicModel
import com.melnevex.tunwalai.android.kotlin.inflater

class FanBoardTopicListAdapter(private val delegate: Delegate) : RecyclerView.Adapter<FanBoardTopicViewHolder>() {

    private var items = mutableListOf<FanBoardTopicModel>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanBoardTopicViewHolder {
        val binding = ItemFanboardTopicListBinding.inflate(parent.context.inflater, parent, false)
        return FanBoardTopicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FanBoardTopicViewHolder, position: Int) {
        holder.bind(items[position], delegate)
    }

    /**
     * The old rows are cleared and their removal is reported before the new rows are inserted, so
     * each notification matches the list as it stands when sent; an empty list only reports the
     * insertion.
     */
    fun setItems(items: List<FanBoardTopicModel>) {
        if (this.items.isNotEmpty()) {
            val lastSize = this.items.size
            this.items.clear()
            notifyItemRangeRemoved(0, lastSize)
        }
        addItems(items)
    }

    fun addItems(items: List<FanBoardTopicModel>) {
        // New rows start at the old size, so with 5 rows, adding 3 notifies positions 5 to 7.
        val lastIndex = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(lastIndex, items.size)
    }

    fun remove(topicId: Long) {
        // Only the first row with this topicId is removed, and an unknown id changes nothing.
        val index = items.indexOfFirst { it.topicId == topicId }
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateStatus(topicId: Long, status: FanBoardStatus) {
        val index = items.indexOfFirst { it.topicId == topicId }
        if (index >= 0) {
            val item = items[index]
            // Only HIDE sets isHidden, so any other status makes the row visible again, and the
            // model is replaced by a copy rather than changed in place.
            items[index] = item.copy(isHidden = status == FanBoardStatus.HIDE)
            notifyItemChanged(index)
        }
    }

    interface Delegate {
        fun onFanBoardTopicClicked(topicId: Long)
        fun onFanBoardOptionClicked(item: FanBoardTopicModel)
        fun onUnhideFanboardClicked(topicId: Long)
    }
}
