/*
 * Declares the data operations behind the tun list detail screen: loading its details, stories and
 * member info, and reporting a list. Each call suspends and returns a Flow of Result values; the
 * owner flag is passed to the detail and story loads only.
 */
package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.Flow

interface TunListDetailRepository {
    suspend fun getTunListDetail(melnevexId: String, tunListId: String, isOwner: Boolean): Flow<Result<TunListDetailModel>>

    suspend fun getTunListStory(melnevexId: String, tunListId: String, isOwner: Boolean): Flow<Result<List<TunListStoryResponseModel>>>

    suspend fun getTunListMemberInfo(melnevexId: String, tunListId: String): Flow<Result<TunListMemberInfoResponseModel>>

    /**
     * Sends the given reasons for reporting a list and emits a Result with no payload.
     */
    suspend fun reportTunList(readerId: String, tunListId: String, reasons: List<String>): Flow<Result<Unit>>
}
