/*
 * Fetches the stored read progress for the current key off the main thread and hands it to the
 * callback. When nothing is stored, it falls back to a zero-scroll record.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ComicReaderFragment.restoreReadProgress(
    updateProgress: (ReadedInfo) -> Unit
) {
    val readedInfo = withContext(Dispatchers.IO) {
        mListReadedInfo?.get(keyOfData) ?: run {
            ReadedInfo(mStoryDetailModel?.id.orEmpty(), mCurrentChapterModel?.id.orEmpty())
                .apply {
                    scrollPercent = 0.0
                }
        }
    }
    updateProgress.invoke(readedInfo)
}
