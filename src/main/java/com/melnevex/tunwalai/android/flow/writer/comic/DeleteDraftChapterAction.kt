/*
 * Asks the activity to delete a draft chapter by its id, then shows the delete snackbar.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

class DeleteDraftChapterAction(
    private val activity: EditComicDetailActivity,
    private val info: EditComicDetailItem.ChapterInfo
) : Function0<Unit> {
    override fun invoke() {
        activity.deleteDraftChapter(info.chapterId)
        activity.showSnackbarDeleteChapter()
    }
}
