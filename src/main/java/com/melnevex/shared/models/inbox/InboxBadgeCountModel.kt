/*
 * Holds the three new-item counts parsed by Gson, each mapped from a longer JSON key to a short
 * property.
 */
package com.melnevex.shared.models.inbox

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and any absent key
 * stays 0.
 */
data class InboxBadgeCountModel(
    @SerializedName("newMessageCount")
    val inbox: Int = 0,
    @SerializedName("newAnnouncementCount")
    val announce: Int = 0,
    @SerializedName("newReceivedItemCount")
    val item: Int = 0
)
