package com.melnevex.tunwalai.android.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class LibraryV2UIAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {
    class CounterSelection {
         var counterSelection :Int= 0
    }
    var layoutManager: RecyclerView.LayoutManager? = null
        set(layoutManager) {
            field = layoutManager
            this.notifyDataSetChanged()
        }

    @JvmName("applyLayoutManager")
    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        this.layoutManager = layoutManager
    }

    /**
     * Returns -1 with no items, 0 for a GridLayoutManager or subclass, and 1 otherwise. The
     * layoutManager setter rebinds all rows so they pick up the new type.
     */
    override fun getItemViewType(position: Int): Int {
        val layoutManager = layoutManager
        if (itemCount == 0)
            return -1
        return if (layoutManager is GridLayoutManager)
            0
        else
            1
    }

    /**
     * Whether rows accept clicks; every row is enabled unless a subclass says otherwise.
     */
    open val isAllItemsEnabled: Boolean
        get() = true

    /**
     * Unchecks every item; subclasses that support selection override this.
     */
    open fun clearSelected() {
    }

    companion object {}
}
