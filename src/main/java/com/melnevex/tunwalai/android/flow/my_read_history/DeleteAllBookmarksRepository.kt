/*
 * Suspending contract that takes a user id and returns a Boolean outcome wrapped in Result.
 */
package com.melnevex.tunwalai.android.flow.my_read_history

import com.melnevex.tunwalai.android.common.Result

interface DeleteAllBookmarksRepository {
    suspend fun execute(userId: String): Result<Boolean>
}
