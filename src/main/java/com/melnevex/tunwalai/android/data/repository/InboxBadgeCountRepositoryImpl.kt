/*
 * Wraps MemberApiService badge calls. The count fetch returns the response data inside Result,
 * while a reset picks one of three endpoints by notification type.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.inbox.InboxBadgeCountModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result

class InboxBadgeCountRepositoryImpl(
    val memberApi: MemberApiService,
): InboxBadgeCountRepository {
    override suspend fun getAllInboxCount(memberId: String): Result<InboxBadgeCountModel?> {
        return try {
            val result = memberApi.getAllInboxBadgeCount(memberId).data
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e)
        }
    }

    override suspend fun resetBadgeCount(memberId: String, type: NotificationType) {
        // Only Message, Announce and Item make a call, and other types do nothing. With no try
        // here, any failure propagates to the caller.
        when(type) {
            NotificationType.Message -> memberApi.resetMessageCount(memberId)
            NotificationType.Announce -> memberApi.resetAnnouncementCount(memberId)
            NotificationType.Item -> memberApi.resetItemCount(memberId)
            else -> { }
        }
    }

}
