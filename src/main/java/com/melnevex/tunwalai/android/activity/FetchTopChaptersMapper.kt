/*
 * Extracts the items list from a chapter list API response, with no filtering, sorting or
 * reordering.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.story.ListStoreChapterV2
import com.melnevex.shared.models.v2.story.StoryChapterV2

internal object FetchTopChaptersMapper : (ApiResult<ListStoreChapterV2>) -> List<StoryChapterV2> {
    override fun invoke(it: ApiResult<ListStoreChapterV2>): List<StoryChapterV2> {
        return it.data.items
    }
}
