/*
 * Loading, a loaded ItemInboxDetailModel, or the failure's throwable, for fetching inbox item
 * detail.
 */
package com.melnevex.tunwalai.android.flow.inbox.item_inbox.detail

import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel

sealed class ItemInboxDetailState {
    object Loading : ItemInboxDetailState()
    data class Success(val data: ItemInboxDetailModel) : ItemInboxDetailState()
    data class Error(val throwable: Throwable) : ItemInboxDetailState()
}
