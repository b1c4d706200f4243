/*
 * Deletes one member's tun list, reporting progress as a Flow of Result states.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface DeleteTunListRepository {

    suspend fun deleteTunList(
        melnevexId: String,
        tunlistId: String,
    ): Flow<Result<Unit>>
}
