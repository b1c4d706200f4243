/*
 * Short ebook summary where the id comes from the JSON _id key and the other fields match by name.
 */
package com.melnevex.shared.models.pintoebooks

import com.google.gson.annotations.SerializedName

data class PintoSingleDesc(
    @SerializedName("_id")
    var id: String,
    var title: String,
    var coverImageUrl: String,
)
