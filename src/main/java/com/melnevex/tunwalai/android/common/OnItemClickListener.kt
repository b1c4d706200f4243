/*
 * Callback interface reporting a click on an item by its position.
 */
package com.melnevex.tunwalai.android.common

interface OnItemClickListener {
    fun onItemClick(position: Int)
}
