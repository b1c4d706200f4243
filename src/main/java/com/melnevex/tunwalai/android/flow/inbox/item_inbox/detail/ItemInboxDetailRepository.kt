package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel
import com.melnevex.tunwalai.android.common.Result

/**
 * Fetches and claims inbox items, keyed by melnevexId and messageId. Outcomes are returned as Result
 * values.
 */
interface ItemInboxDetailRepository {
    suspend fun getItemInboxDetail(melnevexId: String, messageId: String): Result<ItemInboxDetailModel>
    suspend fun claimItemInbox(melnevexId: String, messageId: String): Result<Unit>
}
