/*
 * When the tutorial bottom sheet moves to its next step, the reader activity is asked to show the
 * auto-purchase dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet

class ComicReaderAutoPurchaseInfoListener(private val activity: ComicReaderActivity) :
    TutorialFeatureBottomSheet.Listener {
    override fun onNext() {
        activity.showAutoPurchaseDialog()
    }
}
