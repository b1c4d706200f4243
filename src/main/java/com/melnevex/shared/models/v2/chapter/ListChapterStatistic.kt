/*
 * Wraps a list of chapter statistic entries, defaulting to an empty list rather than null.
 */
package com.melnevex.shared.models.v2.chapter

class ListChapterStatistic {
    var items: List<ChapterStatisticInfo> = emptyList()
}
