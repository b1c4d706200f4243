/*
 * Gson request body carrying a comment's name and message as JSON fields.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class SubmitCommentRequestBody(
    @SerializedName("name")
    val name: String,
    @SerializedName("message")
    val message: String
)
