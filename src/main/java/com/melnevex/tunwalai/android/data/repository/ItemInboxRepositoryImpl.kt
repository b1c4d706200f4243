/*
 * Implements InboxRepository for the item inbox: the read-marking and list-fetching calls go
 * through MemberAPI.apiService and wrap their outcomes in Result. The first-use flag is written
 * and read through SharePrefUtil with the stored application context. Exceptions thrown inside
 * either network call's try block are returned as Result.Error instead of propagating to the
 * caller.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import kotlinx.coroutines.withContext

class ItemInboxRepositoryImpl(
    private val appContext: Context,
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService,
    private val notificationType: NotificationType,
) : InboxRepository {
    override suspend fun markInboxAsRead(
        melnevexNumericId: Int,
        itemId: Int
    ): Result<Boolean> {
        // If the response has null data, the !! throws, and the catch turns that into
        // Result.Error, so callers get Error rather than Success(false).
        return try {
            val apiService = MemberAPI.apiService
            val apiResult: ApiResult<BooleanModel> =
                apiService.markItemAsRead(melnevexNumericId, itemId)
            val booleanModel: BooleanModel? = apiResult.data
            Result.Success(booleanModel!!.isSuccess())
        } catch (exp: Exception) {
            Result.Error(exp)
        }
    }

    /**
     * Writes the flag that useInboxForTheFirstTime reads back through the same SharePrefUtil
     * helper.
     */
    override fun setUsedInboxForTheFirstTime() {
        SharePrefUtil.setUsedInboxForTheFirstTime(
            appContext
        )
    }

    override fun useInboxForTheFirstTime(): Boolean {
        return SharePrefUtil.useInboxForTheFirstTime(appContext)
    }

    override suspend fun getInboxList(
        melnevexNumericId: Int,
        cursor: String?
    ): Result<InboxPagedListModel> {
        // The request runs on the io dispatcher, unlike markInboxAsRead, which runs on the
        // caller's context; the cursor is passed through unchanged, including null.
        return withContext(dispatcher.io) {
            try {
                val apiService: MemberApiService = MemberAPI.apiService
                Result.Success(
                    apiService.getItemInbox(
                        melnevexNumericId,
                        cursor
                    ).data
                )
            } catch (exp: Exception) {
                Result.Error(exp)
            }
        }
    }
}
