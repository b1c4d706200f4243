/*
 * Loads updated chapter info on the IO dispatcher. It then closes the progress dialog and redraws
 * only that chapter's row in the activity's adapter.
 */
package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun onActionChapterInfoWork(
    loading: TransparentProgressDialog,
    activity: OfflineComicDetailV2Activity,
    info: ChapterAction
) {
    withContext(Dispatchers.IO) {
        activity.updateChapterInfo(info)
    }
    // The dismiss and the row refresh run only after the IO block returns, so the redrawn row
    // reflects the updated chapter info.
    loading.dismiss()
    activity.adapter.notifyItemChanged(info.position)
}
