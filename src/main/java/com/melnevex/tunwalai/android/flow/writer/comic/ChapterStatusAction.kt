/*
 * Saves the chapter's current status on the activity, then asks it to change the chapter's publish
 * status with the value 1.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

class ChapterStatusAction(
    private val activity: EditComicDetailActivity, private val info: EditComicDetailItem.ChapterInfo
) : Function0<Unit> {
    override fun invoke() {
        activity.mChapterStatusBefore = info.status
        activity.changeChapterPublishStatus(info, 1)
    }
}
