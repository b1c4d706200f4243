package com.melnevex.tunwalai.android.recyclerview

/**
 * An adapter whose rows can be reordered by drag.
 */
interface EditOrderChapterInterface {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun callNotifyDataSetChanged()
}
