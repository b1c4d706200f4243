/*
 * Gson maps one inbox list entry from JSON, and markAsRead, read from the isRead key, is the only
 * var, so read state can be flipped in place.
 */
package com.melnevex.shared.models.inbox

import com.google.gson.annotations.SerializedName

/**
 * Only appLinkUrl is declared nullable here.
 */
data class InboxItem(
    @SerializedName("badgeImageUrl")
    val badgeImageUrl: String,
    @SerializedName("createdAt")
    val createdAt: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isRead")
    var markAsRead: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("appLinkUrl")
    val appLinkUrl: String?
)
