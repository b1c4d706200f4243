/*
 * Starts the auto-purchase dialog on the reader when the user moves on from the tutorial sheet.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet

internal class AutoPurchaseTutorialListener(private val activity: ReaderActivity) : TutorialFeatureBottomSheet.Listener {

    override fun onNext() {
        activity.showAutoPurchaseDialog()
    }
}
