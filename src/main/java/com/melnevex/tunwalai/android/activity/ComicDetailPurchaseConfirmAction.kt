/*
 * Removes the buy-all promotion from the comic detail list 500 ms after being invoked, always
 * posting to the main thread.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Handler
import android.os.Looper

internal class ComicDetailPurchaseConfirmAction(
    private val activity: ComicDetailActivity,
) : () -> Unit {

    override fun invoke() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            activity.mComicDetailAdapter.removePromotionTunBuyAll()
        }, 500)
    }
}
