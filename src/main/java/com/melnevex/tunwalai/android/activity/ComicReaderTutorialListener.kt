/*
 * On the tutorial sheet's next step, asks the reader activity to show its auto-purchase dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet

class ComicReaderTutorialListener(private val activity: ComicReaderActivity) : TutorialFeatureBottomSheet.Listener {
    override fun onNext() {
        activity.showAutoPurchaseDialog()
    }

}
