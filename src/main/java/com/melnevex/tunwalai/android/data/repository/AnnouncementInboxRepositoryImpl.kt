/*
 * Fetches a member's announcement inbox one page at a time and marks single announcements read,
 * wrapping each network outcome in Result so that callers get Result.Error instead of a thrown
 * exception. The two first-use methods only forward to SharePrefUtil with the stored context.
 */
package com.melnevex.tunwalai.android.data.repository

import android.content.Context
import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import kotlinx.coroutines.withContext

class AnnouncementInboxRepositoryImpl(
    val appContext: Context,
    val dispatcher: CoroutineDispatcherProvider,
    val memberApi: MemberApiService,
    val notificationType: NotificationType,
) : InboxRepository {
    /**
     * Runs on dispatcher.io, and the cursor goes to getAnnounce unchanged. Any exception from the
     * call or from reading data becomes Result.Error.
     */
    override suspend fun getInboxList(melnevexNumericId: Int, cursor: String?): Result<InboxPagedListModel> = withContext(dispatcher.io) {
        try {
            val data = MemberAPI.getApiService().getAnnounce(melnevexNumericId, cursor).data
            Result.Success(data)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun markInboxAsRead(melnevexNumericId: Int, inboxId: Int): Result<Boolean> {
        return try {
            val result = MemberAPI.getApiService().markAnnounceAsRead(melnevexNumericId, inboxId)
            // A null data fails at the !!, and the catch below reports it as Result.Error instead
            // of a Success.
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
