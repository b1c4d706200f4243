/*
 * Declares the inbox contract: a cursor-based page fetch and read marking, both keyed by
 * melnevexNumericId and returning Result, plus two synchronous first-use flag methods.
 */
package com.melnevex.tunwalai.android.data.repository

import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.tunwalai.android.common.Result

interface InboxRepository {
    suspend fun getInboxList(melnevexNumericId: Int, cursor: String?): Result<InboxPagedListModel>
    suspend fun markInboxAsRead(melnevexNumericId: Int, inboxId: Int): Result<Boolean>
    fun setUsedInboxForTheFirstTime()
    fun useInboxForTheFirstTime(): Boolean
}
