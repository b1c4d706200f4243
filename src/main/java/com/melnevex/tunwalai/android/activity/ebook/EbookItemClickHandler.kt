/*
 * Opens another EbookDetailActivityV2 for the clicked ebook, passing its id and thumbnail URL as
 * extras keyed "id" and "thumbnailImage". A null thumbnail is still put as an extra.
 */
package com.melnevex.tunwalai.android.activity.ebook

import android.content.Intent
import android.view.View

class EbookItemClickHandler(private val activity: EbookDetailActivityV2) : (View, Long, String?) -> Unit {
    override fun invoke(view: View, id: Long, thumbnailImageUrl: String?) {
        val intent = Intent(activity, EbookDetailActivityV2::class.java)
        intent.putExtra("id", id)
        intent.putExtra("thumbnailImage", thumbnailImageUrl)
        activity.startActivity(intent)
    }
}
