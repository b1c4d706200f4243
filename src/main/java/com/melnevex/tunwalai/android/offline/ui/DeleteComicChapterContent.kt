package com.melnevex.tunwalai.android.offline.ui

import com.melnevex.shared.models.event.ChapterAction
import com.melnevex.tunwalai.android.ui.TransparentProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes the downloaded content of one comic chapter on the IO dispatcher, then dismisses the
 * dialog and redraws the chapter's row.
 */
suspend fun deleteChapterContent(
    loading: TransparentProgressDialog,
    activity: OfflineComicDetailV2Activity,
    info: ChapterAction
) {
    withContext(Dispatchers.IO) {
        ResetChapterDownloadAction(activity, info).execute()
    }
    loading.dismiss()
    activity.adapter.notifyItemChanged(info.position)
}
