/*
 * Declares fetching a member's combined inbox badge counts, which may be null, and resetting the
 * count for one NotificationType.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.inbox.InboxBadgeCountModel
import com.melnevex.tunwalai.android.common.Result

interface InboxBadgeCountRepository {
    suspend fun getAllInboxCount(memberId: String): Result<InboxBadgeCountModel?>
    suspend fun resetBadgeCount(memberId: String, type: NotificationType)
}
