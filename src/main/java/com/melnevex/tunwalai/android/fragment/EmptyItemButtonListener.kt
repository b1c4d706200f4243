/*
 * Click handler for the empty-list view holder's button; onClick performs no action.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.tunwalai.android.view_holder.EmptyItemListViewHolder

class EmptyItemButtonListener : EmptyItemListViewHolder.OnButtonClickListener {
    override fun onClick() {

    }

}
