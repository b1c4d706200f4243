package com.melnevex.shared.models.blog

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * One blog of the "see all blogs" list; linkUrl is the app scheme that opens it.
 */
data class BlogsListModel(
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName("updatedAt")
    val updatedAt: OffsetDateTime?
)
