/*
 * Unwraps a chapter-list API result to its items list, which is returned as is, without filtering.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.v2.story.ListStoreChapterV2
import com.melnevex.shared.models.v2.story.StoryChapterV2

internal object StoryDetailTopChaptersMapper : (ApiResult<ListStoreChapterV2>) -> List<StoryChapterV2> {

    override fun invoke(response: ApiResult<ListStoreChapterV2>): List<StoryChapterV2> {
        return response.data.items
    }
}
