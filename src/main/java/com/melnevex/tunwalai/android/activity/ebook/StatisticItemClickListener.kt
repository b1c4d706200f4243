/*
 * Routes taps on the ebook review statistics row to the activity. The review item opens all
 * reviews, the category item opens the category, and any other item type is ignored.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.tunwalai.android.adapter.EBookReviewStatisticInfoAdapter
import com.melnevex.tunwalai.android.view_holder.EBookInfoStatisticViewHolder

class StatisticItemClickListener(private val activity: EbookDetailActivityV2) : EBookReviewStatisticInfoAdapter.OnClickItem {
    override fun onClickReviewItem(itemClickType: EBookInfoStatisticViewHolder.TYPE) {
        when (itemClickType) {
            EBookInfoStatisticViewHolder.TYPE.TYPE_REVIEW -> activity.openAllReviewPage()
            EBookInfoStatisticViewHolder.TYPE.TYPE_CATEGORY -> activity.openCategory()
            else -> Unit
        }
    }
}
