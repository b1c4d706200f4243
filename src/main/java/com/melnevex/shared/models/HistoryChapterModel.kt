/*
 * Mutable reading-history entry for one chapter, holding story and chapter identifiers and names,
 * cover image, end and medal flags and last read time.
 */
package com.melnevex.shared.models

import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType

data class HistoryChapterModel(
    var storyID: String? = null,
    var chapterID: String? = null,
    var imageUrl: String? = null,
    var storyName: String? = null,
    var chapterName: String? = null,
    var isEnd: Boolean = false,
    var isGoldMedalStory: Boolean = false,
    var latestReadTime: Long = 0,
    var isComic: Boolean = false,
    var exclusiveType: ExclusiveType = ExclusiveType.NoneExclusive,
    var displayContentType: DisplayContentType? = DisplayContentType.Novel

) {
    // Derives the display type from isComic and stores it in displayContentType.
    val tDisplayContentType: DisplayContentType
        get() {
            // A getter with a side effect: each read replaces any directly set displayContentType,
            // e.g. isComic false turns Comic into Novel.
            displayContentType = if (isComic) DisplayContentType.Comic else DisplayContentType.Novel
            return displayContentType ?: DisplayContentType.Novel
        }
}
