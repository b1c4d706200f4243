/*
 * Gson-mapped holder for a page's "prev" and "next" link strings.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

class RecommendNavLinkModel(
    @SerializedName("prev") val prevPage: String,
    @SerializedName("next") val nxtPage: String
)
