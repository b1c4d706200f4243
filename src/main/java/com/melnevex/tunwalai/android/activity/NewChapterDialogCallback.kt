/*
 * On confirming the new-chapter sheet, closes it and clears its intent flag. Then it opens the
 * reader at the activity's chapter ID.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog

class NewChapterDialogCallback(private val activity: ComicDetailActivity) :
    NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        activity.newChapterNotificationBottomSheetDialog?.dismiss()
        // Clears the flag on the current intent, so the intent no longer asks for the dialog.
        activity.intent?.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
        activity.mViewModel.navigateToReader(activity.mChapterID)
    }

}
