package com.melnevex.tunwalai.android.base

import androidx.recyclerview.widget.DiffUtil

/**
 *  Base DiffUtil.Callback class. These class will compare between old item List and new item list which its occurring data change to improve performance of RecyclerView
 */
abstract class BaseDiffCallBack<T>(val oldBaseItemsList: List<T>, val newBaseItemList: List<T>) : DiffUtil.Callback() {

    /**
     * Return old data list size
     */
    override fun getOldListSize(): Int {
        return oldBaseItemsList.size
    }

    /**
     * Return new data list size
     */
    override fun getNewListSize(): Int {
        return newBaseItemList.size
    }

    /**
     * Called by the DiffUtil to decide whether two object represent the same Item
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Positions index the old and new lists respectively; identity here decides which rows
        // DiffUtil treats as moved or changed.
        return areItemsTheSame(oldBaseItemsList.get(oldPosition), newBaseItemList.get(newPosition))
    }

    /**
     * Called by DiffUtil to check whether two items have the same contents
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // DiffUtil asks about contents only for pairs already reported as the same item.
        return areContentsTheSame(oldBaseItemsList.get(oldPosition), newBaseItemList.get(newPosition))
    }

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

}
