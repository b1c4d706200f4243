package com.melnevex.tunwalai.android.flow.tunlist

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

/**
 * Every operation takes the member's melnevexId and the tunlist's tunlistId, and reports progress as
 * a Flow of Result.
 */
interface TunListRepository {
    suspend fun likeTunList(
        melnevexId: String,
        tunlistId: String
    ): Flow<Result<Unit>>

    suspend fun unlikeTunList(
        melnevexId: String,
        tunlistId: String
    ): Flow<Result<Unit>>

    suspend fun addTunListToFavorite(
        melnevexId: String,
        tunlistId: String
    ): Flow<Result<Unit>>

    suspend fun removeTunListFromFavorite(
        melnevexId: String,
        tunlistId: String
    ): Flow<Result<Unit>>
}
