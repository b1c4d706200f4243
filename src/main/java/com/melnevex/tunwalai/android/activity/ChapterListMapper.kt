/*
 * Maps a chapter-list API result to its chapter items, for use wherever a result-to-list function
 * is expected.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.story.ListStoreChapterV2
import com.melnevex.shared.models.v2.story.StoryChapterV2

internal object ChapterListMapper : (ApiResult<ListStoreChapterV2>) -> List<StoryChapterV2> {
    override fun invoke(it: ApiResult<ListStoreChapterV2>): List<StoryChapterV2> {
        // Returns the items list held in the result's data, with no copying or filtering.
        return it.data.items
    }
}
