/*
 * A contract for saving a list's story order: a suspend call, given the two ids and the ordered
 * entries, returns a Flow of Result<Unit>.
 */
package com.melnevex.tunwalai.android.flow.tunlist.edit_detail.sorting

import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface TunListSortingRepository {
    suspend fun setSortedTunList(
        melnevexId: String,
        id: String,
        sortedTunListIdsRequestModel: List<SortedTunListRequestModel>,
    ): Flow<Result<Unit>>
}
