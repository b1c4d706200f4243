/*
 * Acts on a choice from the ebook's more-actions sheet according to the item's id. Id 1 opens the
 * report bottom sheet for this ebook, id 2 shares a link to its detail page, and any other id does
 * nothing.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.utils.ShareUtils
import com.melnevex.tunwalai.android.bottomsheet.ReportBottomSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel

class EbookMoreActionCallBack(private val activity: EbookDetailActivityV2) : ActionSheetCallBack {
    override fun data(data: ActionSheetModel, i: Int) {
        when (data.id) {
            // When ebookDetail is null, the report receives the text "null" as its id.
            1 -> ReportBottomSheet
                .newInstance(activity.ebookDetail?.id.toString(), null, true)
                .show(activity.supportFragmentManager, "ReportBottomEbookSheet")
            2 -> ShareUtils.shareText(activity, "https://www.readingapp.example/ebook/detail?ebookId=${activity.ebookDetail?.id}")
        }
    }
}
