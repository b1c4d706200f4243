/*
 * Two callbacks that a view holder implements for item touch selection and clearing.
 */
package com.melnevex.tunwalai.android.view_holder

interface ItemTouchHelperViewHolder {
    fun onItemSelected()

    fun onItemCleared()
}
