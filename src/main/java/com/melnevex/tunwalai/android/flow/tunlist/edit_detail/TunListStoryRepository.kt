/*
 * Removes one story from a tun list, reporting the outcome as a Result flow.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface TunListStoryRepository {
    fun removeStoryFromTunList(melnevexId: String, tunlistId: String, storyId: String): Flow<Result<Unit>>
}
