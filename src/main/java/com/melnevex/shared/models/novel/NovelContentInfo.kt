/*
 * Gson model for a novel's content: cover image URL, id, title, updateAt and GodSegmentInfo
 * segments, each under its annotated JSON key.
 */
package com.melnevex.shared.models.novel

import com.google.gson.annotations.SerializedName

class NovelContentInfo {


    @SerializedName("coverImageUrl")
    var coverImageUrl: String? = null


    @SerializedName("id")
    var id: String? = null


    @SerializedName("segments")
    var segments: List<GodSegmentInfo>? = null


    @SerializedName("title")
    var title: String? = null


    @SerializedName("updateAt")
    var updateAt: String? = null


}
