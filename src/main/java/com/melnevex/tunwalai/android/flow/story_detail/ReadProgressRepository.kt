/*
 * Suspending lookups of a member's bookmark and own review for one piece of content, each returned
 * wrapped in a Result.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result

interface ReadProgressRepository {
    suspend fun execute(memberId: String, contentId: String): Result<StoryBookmarkModel>
    suspend fun getMyReview(memberId: String,contentId: String): Result<ReviewInfoResponseModel>

}
