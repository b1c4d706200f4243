/*
 * Maps a chapter statistics API response to a map from each statistic's id to that statistic.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic

internal object FetchTopChapterStatisticsMapper : (ApiResult<ListChapterStatistic>) -> Map<Int?, ChapterStatisticInfo> {
    override fun invoke(it: ApiResult<ListChapterStatistic>): Map<Int?, ChapterStatisticInfo> {
        // When two items share an id, the later one replaces the earlier, and null ids collapse
        // into a single entry.
        return it.data.items.associateBy({ it.id }, { it })
    }
}
