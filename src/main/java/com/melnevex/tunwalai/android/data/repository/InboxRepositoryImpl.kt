/*
 * Fetches the member inbox one cursor page at a time and marks single items read through the
 * injected MemberApiService, turning thrown exceptions into Result.Error. The first-use flags go
 * to SharePrefUtil with appContext.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context
import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import kotlinx.coroutines.withContext

class InboxRepositoryImpl(
    private val appContext: Context,
    private val dispatcher: CoroutineDispatcherProvider,
    private val memberApi: MemberApiService,
    private val notificationType: NotificationType
) : InboxRepository {

    /**
     * The fetch runs on dispatcher.io, and a null cursor is passed to getInbox unchanged.
     */
    override suspend fun getInboxList(melnevexNumericId: Int, cursor: String?): Result<InboxPagedListModel> = withContext(dispatcher.io) {
        try {
            val data = memberApi.getInbox(melnevexNumericId, cursor).data
            Result.Success(data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    /**
     * Runs in the caller's context. A response whose data is null fails at the !! and is reported
     * as Result.Error, so a Success always carries the server's isSuccess flag.
     */
    override suspend fun markInboxAsRead(melnevexNumericId: Int, inboxId: Int): Result<Boolean> {
        return try {
            val result = memberApi.markInboxAsRead(melnevexNumericId, inboxId)
            Result.Success(result.data!!.isSuccess)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override fun setUsedInboxForTheFirstTime() {
        SharePrefUtil.setUsedInboxForTheFirstTime(appContext)
    }

    override fun useInboxForTheFirstTime(): Boolean {
        return SharePrefUtil.useInboxForTheFirstTime(appContext)
    }
}
