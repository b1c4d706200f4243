/*
 * Comment request body for Gson; private properties are still written under their annotated keys,
 * and commentIp defaults to null.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

data class TunListCommentRequestModel(
    @SerializedName("commentName")
    private val commentName: String,
    @SerializedName("message")
    private val message: String,
    @SerializedName("commentIp")
    private val commentIp: String? = null
)
