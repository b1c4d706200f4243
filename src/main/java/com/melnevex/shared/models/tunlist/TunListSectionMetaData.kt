/*
 * Carries a tun list section's id and title, parsed from JSON by Gson.
 */
package com.melnevex.shared.models.tunlist

import com.google.gson.annotations.SerializedName

data class TunListSectionMetaData(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
)
