/*
 * Turns a chapter-statistics API result into a map keyed by item id. For duplicate ids associateBy
 * keeps the last item, and an empty list gives an empty map.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic

internal object StoryDetailTopChapterStatisticsMapper :
    (ApiResult<ListChapterStatistic>) -> Map<Int, ChapterStatisticInfo> {

    override fun invoke(response: ApiResult<ListChapterStatistic>): Map<Int, ChapterStatisticInfo> {
        return response.data.items.associateBy { it.id }
    }
}
