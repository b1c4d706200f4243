/*
 * Looks up the saved read progress for the fragment's current key on the IO dispatcher and passes
 * it to the callback. When no list or entry exists, it builds a fresh record with zero scroll.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ComicReaderFragment.restoreHorizontalSeekBarReadProgress(
    updateHorizontalProgress: (ReadedInfo) -> Unit
) {
    val readedInfo = withContext(Dispatchers.IO) {
        mListReadedInfo?.get(keyOfData) ?: run {
            ReadedInfo(mStoryDetailModel?.id.orEmpty(), mCurrentChapterModel?.id.orEmpty())
                .apply {
                    scrollPercent = 0.0
                }
        }
    }
    // Runs after withContext returns, so the callback executes on the caller's dispatcher, not on
    // IO.
    updateHorizontalProgress.invoke(readedInfo)
}
