/*
 * Funnels full changes, range inserts and range removes from a RecyclerView adapter into one
 * onDataChanged callback. Range changes and moves are not forwarded.
 */
package com.melnevex.tunwalai.android.utils

import androidx.recyclerview.widget.RecyclerView

abstract class AdapterDataChangedObserver : RecyclerView.AdapterDataObserver() {
    /**
     * Called after each forwarded notification, once the superclass handler has run.
     */
    abstract fun onDataChanged()

    override fun onChanged() {
        super.onChanged()
        onDataChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        onDataChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        onDataChanged()
    }
}
