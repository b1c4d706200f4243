/*
 * Request body for creating a tunlist. The Gson names match the fields, and visibility carries a
 * Display ordinal.
 */
package com.melnevex.tunwalai.android.flow.tunlist.create

import com.google.gson.annotations.SerializedName

data class TunlistCreateModel(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("visibility")
    val visibility: Int,
    @SerializedName("isAllowedComment")
    val isAllowedComment: Boolean
)
