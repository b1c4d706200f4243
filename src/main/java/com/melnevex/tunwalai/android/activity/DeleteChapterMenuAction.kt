package com.melnevex.tunwalai.android.activity

/**
 * Action สำหรับ delete chapter จาก menu
 */
internal class DeleteChapterMenuAction(
    private val activity: EDitChapterNovelActivity
) : () -> Unit {
    override fun invoke() {
        // Deletes by the screen's current chapterLocalId, converted to Long.
        activity.deleteChapter(activity.chapterLocalId.toLong())
    }
}
