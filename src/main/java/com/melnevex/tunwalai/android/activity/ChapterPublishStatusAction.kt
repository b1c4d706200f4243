/*
 * Wraps a chapter as a no-argument action that saves its current status on the activity first,
 * then requests status 1 for it.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.writer.ChapterInfo

internal class ChapterPublishStatusAction(private val activity: EditStoryDetailActivity, private val info: ChapterInfo) : () -> Unit {
    override fun invoke() {
        activity.mChapterStatusBefore = info.status
        activity.changeChapterPublishStatus(info.chapterId, 1)
    }

}
