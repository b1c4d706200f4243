/*
 * Style flags a paragraph can carry, each tied to the lowercase name Gson uses when writing and
 * reading it.
 */
package com.melnevex.library.writer.novel.model

import com.google.gson.annotations.SerializedName

enum class SegmentStyleFlag(val value: String) {
    @SerializedName("unindented")
    UnIndented("unindented"),

    @SerializedName("header")
    Header("header"),

    @SerializedName("subheader")
    SubHeader("subheader")

}
