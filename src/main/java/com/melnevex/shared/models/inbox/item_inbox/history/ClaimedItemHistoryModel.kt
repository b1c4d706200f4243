/*
 * Gson fills one claimed-item history entry from JSON, and the JSON key referenceCode lands in the
 * refCode property.
 */
package com.melnevex.shared.models.inbox.item_inbox.history

import com.google.gson.annotations.SerializedName

data class ClaimedItemHistoryModel(@SerializedName("id") val id: Int,
                                   @SerializedName("title") val title: String,
                                   @SerializedName("referenceCode") val refCode: String,
                                   @SerializedName("claimedAt") val claimedAt: String)
