/*
 * Gson-mapped comic writer holding only its ID and display name.
 */
package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName

data class ComicWriterProfileModel(
    @SerializedName("id")
    val id: Int,

    @SerializedName("displayName")
    val displayName: String
)
