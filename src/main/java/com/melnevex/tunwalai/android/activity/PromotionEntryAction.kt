/*
 * Entry to the promotion screen. When told a draft exists, it shows the save-draft-before-sale
 * dialog; otherwise it opens the promotion activity with the ebook id and its detail data.
 */
package com.melnevex.tunwalai.android.activity

import android.content.Intent
import com.melnevex.tunwalai.android.dev.ezy.R

class PromotionEntryAction(private val activity: EDitEBookDetailsActivity) : (Boolean) -> Unit {
    override fun invoke(hasDraft: Boolean) {
        if (hasDraft) {
            activity.showDialogHasDraft(activity.getString(R.string.txt_save_editdraft_before_sale))
        } else {
            val intent = Intent(activity, SetPromotionEBookActivity::class.java)
            intent.putExtra("ebookId", activity.eBookId ?: 0L)
            intent.putExtra("ebook_detail_info", activity.myEBookInfo?.data)
            // The result returns under request code 808; a null ebook id was sent as 0.
            activity.startActivityForResult(intent, 808)
        }
    }
}
