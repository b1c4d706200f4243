/*
 * Indexes the statistics in an ApiResult by their id; associateBy keeps the last item for a
 * repeated id, so two entries with id 5 leave the second.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic

object ChapterStatisticsMapper : (ApiResult<ListChapterStatistic>) -> Map<Int?, ChapterStatisticInfo?> {
    override fun invoke(result: ApiResult<ListChapterStatistic>): Map<Int?, ChapterStatisticInfo?> {
        return result.data.items.associateBy { it.id }
    }
}
