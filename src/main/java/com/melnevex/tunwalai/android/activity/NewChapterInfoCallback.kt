/*
 * Handles the new-chapter bottom sheet's callback by opening the reader. When the info carries a
 * bookmark, the reader opens at the bookmarked chapter. Otherwise the dialog flag and chapter ID
 * extras are cleared, and the reader opens with no chapter argument.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.bottomsheet.NewChapterNotificationBottomSheetDialog
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel

class NewChapterInfoCallback(
    private val newChapterInfo: StoryDetailViewModel.NewChapterInfo,
    private val activity: StoryDetailActivityV3
) : NewChapterNotificationBottomSheetDialog.OnCallbackListener {
    override fun callback() {
        if (newChapterInfo.storyBookmark != null) {
            activity.mViewModel.navigateToReader(
                chapterId = newChapterInfo.storyBookmark.chapterId.toString()
            )
        } else {
            activity.intent?.removeExtra("com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG")
            // Clearing CHAPTER_ID_KEY as well means the intent no longer names a chapter.
            activity.intent?.removeExtra("CHAPTER_ID_KEY")
            activity.mViewModel.navigateToReader()
        }
    }
}
