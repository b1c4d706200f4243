/*
 * Holds ebook content that Gson fills from JSON keys named by each SerializedName annotation.
 */
package com.melnevex.tunwalai.android.ebook.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.novel.GodSegmentInfo

/**
 * Every field is nullable and stays null when its key is absent from the JSON.
 */
class EbookContentInfo {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null

    @SerializedName("segments")
    var segments: MutableList<GodSegmentInfo>? = null

    @SerializedName("updateAt")
    var updateAt: String? = null
}
