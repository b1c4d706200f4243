package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic

private object ChapterStatisticsMapper : (ApiResult<ListChapterStatistic>) -> Map<Int, ChapterStatisticInfo> {
    override fun invoke(it: ApiResult<ListChapterStatistic>): Map<Int, ChapterStatisticInfo> {
        // Keyed by id; if two items share an id, the last one wins.
        return it.data.items.associateBy { info -> info.id }
    }
}
