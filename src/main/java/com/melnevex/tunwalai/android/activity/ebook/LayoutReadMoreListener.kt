/*
 * One-shot layout listener that decides whether the intro text needs a read-more control. It
 * unregisters itself at once and acts only while the activity's firstSetLayoutReadMore flag is
 * still set.
 */
package com.melnevex.tunwalai.android.activity.ebook

import android.view.View

internal class LayoutReadMoreListener(
    private val targetView: View,
    private val activity: EbookDetailActivityV2
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // Removing the listener first stops later layouts, including the one triggered by changing
        // maxLines, from running this again.
        targetView.removeOnLayoutChangeListener(this)

        if (activity.firstSetLayoutReadMore) {
            activity.firstSetLayoutReadMore = false
            //check for more than 3 lines
            if (activity.binding.txtIntro.lineCount > 3) {
                //enable layout read more
                activity.binding.layoutReadMore.visibility = View.VISIBLE
                // An intro longer than 3 lines, for example 5, is cut to 3 lines, and the rest
                // stays behind the read-more control.
                activity.binding.txtIntro.maxLines = 3
                activity.binding.layoutReadMore.text = "อ่านต่อ"
            } else activity.binding.layoutReadMore.visibility = View.GONE
        }
    }
}
