/*
 * Runs when the user confirms deletion in the bottom sheet, starting the view model's chapter
 * delete for the activity's current chapter.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet

/**
 * Callback for ConfirmOptionBottomSheet when confirming chapter deletion.
 */
class ConfirmDeleteCallback(
    private val activity: EDitChapterNovelActivity
) : ConfirmOptionBottomSheet.OnCallbackListener {
    override fun callback() {
        // The loading overlay goes up before the request starts; ConfirmDeleteNavigationAction is
        // handed over as the action for the view model to run afterwards.
        activity.showTranslucentLoading()
        activity.viewModel.deleteChapter(
            activity.chapterLocalId,
            ConfirmDeleteNavigationAction(activity)
        )
    }
}
