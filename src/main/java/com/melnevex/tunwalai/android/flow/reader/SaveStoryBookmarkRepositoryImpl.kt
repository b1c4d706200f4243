/*
 * Saves a story bookmark by wrapping the chapter id in a StoryBookmarkRequestModel. It sends this
 * together with the member and story ids through MemberApiService.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.v2.story.StoryBookmarkRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class SaveStoryBookmarkRepositoryImpl(private val memberApi: MemberApiService) : SaveStoryBookmarkRepository {
    override suspend fun execute(melnevexId: String, storyId: String, chapterId: Int) {

        val storyBookmarkRequestModel = StoryBookmarkRequestModel(
            chapterId = chapterId
        )

        // Nothing is caught here, so any error from the call propagates to the caller.
        memberApi.saveStoryBookmark(
            melnevexId,
            storyId,
            storyBookmarkRequestModel
        )
    }
}
