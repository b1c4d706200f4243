package com.melnevex.tunwalai.android.flow.tunlist.detail

import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.tunwalai.android.common.Result

import kotlinx.coroutines.flow.Flow

/**
 * Detail and story lookups take isOwner with the user id; member info and reporting don't. Each
 * call delivers its outcome as a Flow of Result.
 */
interface TunListDetailRepository {
    suspend fun getTunListDetail(tunListId: String, userId: String, isOwner: Boolean): Flow<Result<TunListDetailModel>>

    suspend fun getTunListStory(tunListId: String, userId: String, isOwner: Boolean): Flow<Result<List<TunListStoryResponseModel>>>

    suspend fun getTunListMemberInfo(tunListId: String, userId: String): Flow<Result<TunListMemberInfoResponseModel>>

    suspend fun reportTunList(tunListId: String, reportReason: String, reportTypeList: List<String>): Flow<Result<Unit>>
}
