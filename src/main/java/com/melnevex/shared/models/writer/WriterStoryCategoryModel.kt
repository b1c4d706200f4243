/*
 * Gson may fill these non-null properties by key without calling the constructor, so a missing key
 * can leave a null inside.
 */
package com.melnevex.shared.models.writer

import com.google.gson.annotations.SerializedName

data class WriterStoryCategoryModel(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("shortName") val shortName: String,
        @SerializedName("icon") val icon: String,
        @SerializedName("imageUrl") val imageUrl: String
)
