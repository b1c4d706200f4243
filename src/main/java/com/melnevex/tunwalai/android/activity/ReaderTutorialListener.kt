/*
 * Tutorial bottom-sheet listener whose next step opens the activity's auto-purchase dialog through
 * showAutoPurchaseDialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.TutorialFeatureBottomSheet

class ReaderTutorialListener(private val activity : ReaderActivity) : TutorialFeatureBottomSheet.Listener {
    override fun onNext() {
        activity.showAutoPurchaseDialog()
    }
}
