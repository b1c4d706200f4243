/*
 * Describes one inbox entry in detail: most fields are nullable, and it carries an announcement
 * flag, web and app links, and a mutable maskAsRead.
 */
package com.melnevex.shared.models.inbox

import com.google.gson.annotations.SerializedName

/**
 * Parsing follows the SerializedName keys, not the property names, so renaming badgeMessageTypeUrl
 * is harmless while changing its key breaks it.
 */
data class InboxItemInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("badgeMssageTypeUrl")
    val badgeMessageTypeUrl: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("isAnnouncement")
    val isAnnouncement: Boolean,
    @SerializedName("webLinkUrl")
    val webLinkUrl: String?,
    @SerializedName("appLinkUrl")
    val appLinkUrl: String?,
    @SerializedName("maskAsRead")
    var maskAsRead: Boolean,
    @SerializedName("createdAt")
    val createdAt: String?
)
