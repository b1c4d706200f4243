/*
 * After a save made for preview, marks the chapter as not server data and opens the preview screen
 * with the story id, the saved id and the subject.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.novel.ReqUpdateNovelBody

/**
 * Action ที่ทำหลัง saveStoryChapterData สำเร็จ (สำหรับ preview)
 */
internal class OpenPreviewAction(
    private val activity: EDitChapterNovelActivity,
    private val id: String,
    private val body: ReqUpdateNovelBody
) : () -> Unit {
    override fun invoke() {
        activity.isServerData = false
        // A null subject is passed on as an empty title.
        activity.openPreviewNovelActivity(activity.storyLocalId, id, body.subject ?: "")
    }
}
