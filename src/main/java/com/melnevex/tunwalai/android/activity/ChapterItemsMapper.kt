/*
 * Function object that turns a chapter-list ApiResult into the plain list of StoryChapterV2 held
 * in its data.items.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.story.ListStoreChapterV2
import com.melnevex.shared.models.v2.story.StoryChapterV2

object ChapterItemsMapper : (ApiResult<ListStoreChapterV2>) -> List<StoryChapterV2> {
    override fun invoke(result: ApiResult<ListStoreChapterV2>): List<StoryChapterV2> {
        return result.data.items
    }
}
