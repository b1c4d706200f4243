/*
 * Handles confirming the new-chapter sheet. It opens the reader at the bookmarked chapter if one
 * exists. Otherwise it clears the dialog and chapter-ID extras and opens the reader without a
 * chapter.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel

class NewChapterInfoDialogCallback(
    private val info: StoryDetailViewModel.NewChapterInfo,
    private val activity: ComicDetailActivity
) :
    NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        if (info.storyBookmark != null) {
            // The chapter ID is turned into a string for navigateToReader. In this branch the
            // intent extras are left in place.
            activity.mViewModel.navigateToReader(info.storyBookmark.chapterId.toString())
        } else {
            activity.intent?.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
            // Removing the chapter ID as well means later reads of the intent find no chosen
            // chapter.
            activity.intent?.removeExtra("CHAPTER_ID_KEY")
            activity.mViewModel.navigateToReader()
        }
    }
}
