/*
 * Gson-mapped comic settings: the category groups, plus allowComment, status and comicReaderType,
 * each kept as a raw integer code from the JSON.
 */
package com.melnevex.shared.models.comic

import com.google.gson.annotations.SerializedName

data class ComicMetaDataModel(
    @SerializedName("groups")
    val groups: List<ComicCategoryModel>,
    @SerializedName("allowComment")
    val allowComment: Int,
    @SerializedName("status")
    val status: Int,
    @SerializedName("comicReaderType")
    val comicReaderType: Int
)
