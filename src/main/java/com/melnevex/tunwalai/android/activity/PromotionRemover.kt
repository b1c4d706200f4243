/*
 * Posts removal of the buy-all promotion from the story detail list to the main looper, running
 * 500 ms after invocation.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Handler
import android.os.Looper

internal class PromotionRemover(private val activity: StoryDetailActivityV3) : () -> Unit {
    override fun invoke() {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            activity.mStoryDetailAdapter.removePromotionTunBuyAll()
        }, 500)
    }
}
