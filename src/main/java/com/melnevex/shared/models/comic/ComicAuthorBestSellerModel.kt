/*
 * Describes one best-selling entry for a comic author, with Gson reading each property from the
 * JSON key of the same name.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.ProfileAssetsModel

data class ComicAuthorBestSellerModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("linkUrl")
    val linkUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("profileAssets")
    val profileAssets: ProfileAssetsModel,
    @SerializedName("total")
    val total: Long
)
