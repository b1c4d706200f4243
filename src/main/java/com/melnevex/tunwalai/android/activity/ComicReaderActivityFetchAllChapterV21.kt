/*
 * Unwraps an API result of stored chapters into the plain list of chapters it carries, returning
 * data.items unchanged.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.story.ListStoreChapterV2
import com.melnevex.shared.models.v2.story.StoryChapterV2

internal object ComicReaderActivityFetchAllChapterV21 : kotlin.jvm.functions.Function1<ApiResult<ListStoreChapterV2>, List<StoryChapterV2>> {
  override fun invoke(it: ApiResult<ListStoreChapterV2>): List<StoryChapterV2> = it.data.items
}
