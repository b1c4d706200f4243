/*
 * Loads the saved story detail for storyId from PrefsOfflineContent. Only when its status is 1
 * does it fill listAllChapter with the story's chapters from ContentOfflineManager, converted by
 * toChapterModel.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.offline.ContentOfflineManager
import com.melnevex.tunwalai.android.offline.PrefsOfflineContent

internal fun OfflineStoryDetailV2Activity.loadStoryDetailFromDb() {
    val prefs = PrefsOfflineContent()
    storyDetail = prefs.loadStoryDetail(this@loadStoryDetailFromDb, storyId)

    // A null storyDetail also lands here, since null is not equal to 1. The dialog's second
    // callback closes the activity, and the local load job is cancelled.
    if (storyDetail?.status != 1) {
        runOnUiThread {
            AlertDialogExtension.setAlertDialog(this@loadStoryDetailFromDb,
                null,
                "นิยายเรื่องนี้ถูกลบหรือซ่อนไปแล้ว",
                false,
                { _, _ -> },
                { finish() }
            )
        }
        loadLocalJob?.cancel()
    } else {
        listAllChapter =
            ContentOfflineManager.instant.getAllChaptersFromStoryId(storyId)
                .map { it.toChapterModel() }
    }
}
