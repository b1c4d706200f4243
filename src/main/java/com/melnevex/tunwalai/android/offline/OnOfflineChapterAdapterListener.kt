/*
 * A click handler receives a chapter's id, its display type and its model, which may be null, and
 * a second method receives sort-mode changes.
 */
package com.melnevex.tunwalai.android.offline

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListChaptersModel
import com.melnevex.tunwalai.android.enums.DisplayContent

interface OnOfflineChapterAdapterListener {
    fun onChapterClick(chapterId: String, type: DisplayContent.ContentType, chapterModel: ChapterModel?)
    fun onModeChange(sort: ListChaptersModel.SortMode)
}
