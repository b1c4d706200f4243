/*
 * Gson reads the keys id, storyId and seq into a string id and two integers, and all three stay
 * read-only after construction.
 */
package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

data class PintoIdModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("storyId")
    val storyId: Int,
    @SerializedName("seq")
    val seq: Int
)
