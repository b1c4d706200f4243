/*
 * Restores the reader's saved position, reading stored progress on the IO dispatcher and handing
 * the result to a callback.
 */
package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestoreReadProgress(
    private val fragment: NovelReaderFragment,
    private val updateProgress: (ReadedInfo) -> Unit
) {

    suspend fun run() {
        // The callback runs in the caller's context after withContext returns.
        withContext(Dispatchers.IO) { readInfo() }.also(updateProgress)
    }

    private fun readInfo(): ReadedInfo {
        val readedInfo = fragment.mListReadedInfo?.get(fragment.keyOfData)
        if (readedInfo != null) return readedInfo
        // No saved progress: start at the top of the current chapter
        val storyId = fragment.mStoryDetailModel?.id ?: ""
        val chapterId = fragment.mCurrentChapterModel?.id ?: ""
        return ReadedInfo(storyId, chapterId).apply { scrollPercent = 0.0 }
    }
}
