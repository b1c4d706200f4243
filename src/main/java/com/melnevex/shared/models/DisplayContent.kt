/*
 * Display modes: Gson reads html and segment, and reads Unknown only by its name.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

enum class DisplayContent {
    Unknown,
    @SerializedName("html")
    Html,
    @SerializedName("segment")
    Segment,
}
