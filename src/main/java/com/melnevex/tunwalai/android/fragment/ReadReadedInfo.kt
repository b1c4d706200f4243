package com.melnevex.tunwalai.android.fragment

import com.melnevex.shared.models.ReadedInfo

// Without saved progress, start at the beginning of the current chapter.
internal fun readReadedInfo(fragment: ComicReaderFragment): ReadedInfo {
    // A null progress map is treated the same as no saved entry.
    return fragment.mListReadedInfo?.get(fragment.keyOfData)
        ?: ReadedInfo(
            fragment.mStoryDetailModel?.id ?: "",
            fragment.mCurrentChapterModel?.id ?: "",
        ).apply {
            scrollPercent = 0.0
        }
}
