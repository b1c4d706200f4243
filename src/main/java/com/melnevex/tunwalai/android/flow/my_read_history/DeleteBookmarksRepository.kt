/*
 * Suspending contract that takes a user id and a list of integer ids and returns a Boolean Result.
 */
package com.melnevex.tunwalai.android.flow.my_read_history

import com.melnevex.tunwalai.android.common.Result

interface DeleteBookmarksRepository {
    suspend fun execute(userId: String, litIds: List<Int>): Result<Boolean>
}
