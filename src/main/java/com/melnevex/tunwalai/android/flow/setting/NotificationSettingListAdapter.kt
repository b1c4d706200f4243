/*
 * RecyclerView adapter that keeps its own mutable copy of the settings items. submitList diffs the
 * old list against the new one and dispatches fine-grained change notifications instead of a full
 * refresh. Each row is bound together with a flag marking the last row. Clicks go to the listener
 * given at construction.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.common.OnItemClickListener
import com.melnevex.tunwalai.android.databinding.ItemNotificationSettingBinding
import com.melnevex.tunwalai.android.kotlin.inflater
import com.melnevex.tunwalai.android.model.NotificationSettingInfoItem

class NotificationSettingListAdapter(private val onItemClickListener: OnItemClickListener) :
    RecyclerView.Adapter<NotificationSettingViewHolder>() {

    private var itemList: MutableList<NotificationSettingInfoItem> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotificationSettingViewHolder {
        val view = ItemNotificationSettingBinding.inflate(parent.context.inflater, parent, false)
        return NotificationSettingViewHolder(
            view,
            onItemClickListener
        )
    }

    override fun onBindViewHolder(holder: NotificationSettingViewHolder, position: Int) {
        // The flag is true only for the final position; for example, with 3 items only position 2
        // gets true.
        holder.bind(getItem(position), position == itemList.lastIndex)
    }

    override fun getItemCount(): Int = itemList.size

    fun getItem(position: Int): NotificationSettingInfoItem {
        return itemList[position]
    }

    fun submitList(newList: List<NotificationSettingInfoItem>) {
        // The diff has to run before clear(), because the callback is given this same itemList
        // object and would otherwise compare against an empty list.
        val result = DiffUtil.calculateDiff(NotificationSettingDiffCallback(itemList, newList))
        itemList.clear()
        itemList.addAll(newList)
        result.dispatchUpdatesTo(this)
    }
}
