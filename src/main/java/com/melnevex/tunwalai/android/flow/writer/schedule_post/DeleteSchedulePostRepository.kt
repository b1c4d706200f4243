/*
 * Declares the contract for deleting a chapter's scheduled post and returning a Result.
 */
package com.melnevex.tunwalai.android.flow.writer.schedule_post

import com.melnevex.tunwalai.android.common.Result

interface DeleteSchedulePostRepository {
    suspend fun execute(storyId: String, chapterId: String): Result<Unit>
}
