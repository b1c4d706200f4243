/*
 * Holds one row of an inbox message's detail list, which Gson fills by matching each
 * SerializedName key to its property.
 */
package com.melnevex.shared.models.inbox.item_inbox.detail

import com.google.gson.annotations.SerializedName

/**
 * Keeps the count twice, as the numeric amount and as a separate amountDisplay string.
 */
data class InboxItemDetail(
    @SerializedName("id")
    val id: Int,
    @SerializedName("typeId")
    val typeId: Int,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("itemImageUrl")
    val itemImageUrl: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("amountDisplay")
    val amountDisplay: String
)
