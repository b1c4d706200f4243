/*
 * Wraps one page of inbox items together with optional paging links.
 */
package com.melnevex.shared.models.inbox

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.PagedLink

/**
 * Gson fills items from either an items or an inboxItems key.
 */
data class InboxPagedListModel(
    @SerializedName("items", alternate = ["inboxItems"])
    val items: List<InboxItem>,
    @SerializedName("links")
    val pagedLink: PagedLink?
)
