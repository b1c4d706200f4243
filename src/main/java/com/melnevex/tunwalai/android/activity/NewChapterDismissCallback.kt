/*
 * Handles the new-chapter bottom sheet's callback by closing the sheet, removing the intent extra
 * that asks for it, and opening the reader at the activity's stored chapter ID.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog

class NewChapterDismissCallback(private val activity: StoryDetailActivityV3) :
    NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        activity.newChapterNotificationBottomSheetDialog?.dismiss()
        activity.intent?.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
        activity.mViewModel.navigateToReader(activity.mChapterID)
    }
}
