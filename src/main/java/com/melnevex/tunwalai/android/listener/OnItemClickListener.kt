package com.melnevex.tunwalai.android.listener

/**
 * Click on a list item: its adapter position and its data.
 */
interface OnItemClickListener<T> {
    fun onItemClick(position: Int, data: T)
}
