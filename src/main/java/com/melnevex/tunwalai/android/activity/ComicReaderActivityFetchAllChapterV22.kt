/*
 * Lets callers look up a chapter's statistic entry by id directly instead of scanning the list
 * carried in the API result.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.chapter.ChapterStatisticInfo
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic

/**
 * Maps the chapter statistics by chapter id.
 */
internal object ComicReaderActivityFetchAllChapterV22 : kotlin.jvm.functions.Function1<ApiResult<ListChapterStatistic>, Map<Int, ChapterStatisticInfo>> {
  /**
   * associateBy keeps the last entry when ids repeat, so for two items with id 5 the second one is
   * kept.
   */
  override fun invoke(it: ApiResult<ListChapterStatistic>): Map<Int, ChapterStatisticInfo> = it.data.items.associateBy({ it.id }, { it })
}
