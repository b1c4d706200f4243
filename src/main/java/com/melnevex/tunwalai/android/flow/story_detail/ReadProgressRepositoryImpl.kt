/*
 * Implements ReadProgressRepository by calling MemberApiService on the IO dispatcher. Each
 * response's data is wrapped in Result.Success, and a thrown Exception becomes Result.Error
 * instead of propagating to the caller.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import kotlinx.coroutines.withContext

class ReadProgressRepositoryImpl(
    private val memberApi: MemberApiService,

    private val dispatcher: CoroutineDispatcherProvider
) : ReadProgressRepository {
    override suspend fun getMyReview(memberId: String,contentId: String): Result<ReviewInfoResponseModel> =
        withContext(dispatcher.io) {
            return@withContext try {
                val result = memberApi.getMyReviewNovel(memberId,contentId)
                Result.Success(result.data)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }


    /**
     * Fetches the story bookmark; the first parameter is passed straight through as the member id
     * for getStoryBookmark.
     */
    override suspend fun execute(memberIs:String,contentId: String): Result<StoryBookmarkModel> =
        withContext(dispatcher.io) {
            return@withContext try {
                val result = memberApi.getStoryBookmark(memberIs,contentId)
                Result.Success(result.data)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
}
