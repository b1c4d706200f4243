/*
 * Describes one inbox message as Gson reads it from JSON, with its rows held as InboxItemDetail
 * entries; referenceCode and directUrl are its only nullable fields.
 */
package com.melnevex.shared.models.inbox.item_inbox.detail

import com.google.gson.annotations.SerializedName

/**
 * The JSON key expiredAt fills the property expireAt, so the annotation, not the property name,
 * must match the payload.
 */
data class ItemInboxDetailModel(
  @SerializedName("details") val details: List<InboxItemDetail>,
  @SerializedName("expiredAt") val expireAt: String,
  @SerializedName("id") val id: Int,
  @SerializedName("imageUrl") val imageUrl: String,
  @SerializedName("badgeImageUrl") val badgeImageUrl: String,
  @SerializedName("message") val message: String,
  @SerializedName("remark") val remark: String,
  @SerializedName("title") val title: String,
  @SerializedName("referenceCode") val referenceCode: String?,
  @SerializedName("hasInventoryItem") val hasInventoryItem: Boolean,
  @SerializedName("directUrl") val directUrl: String?,
  @SerializedName("messageType") val messageType: String
)
