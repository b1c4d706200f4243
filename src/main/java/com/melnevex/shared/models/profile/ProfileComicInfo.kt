/*
 * Describes one comic listed on a profile, read by Gson from JSON keys matching each property
 * name. It nests a StatisticsModel and a ComicWriterProfileModel beside the flags isEnd, isCoin
 * and isKey.
 */
package com.melnevex.shared.models.profile

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.StatisticsModel
import com.melnevex.shared.models.enums.ExclusiveType

data class ProfileComicInfo(
    @SerializedName("id")
    val id: Int,

    @SerializedName("imageUrl")
    val imageUrl: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("statistics")
    val statistics: StatisticsModel,

    @SerializedName("writer")
    val writer: ComicWriterProfileModel,

    @SerializedName("isEnd")
    val isEnd: Boolean,

    @SerializedName("isCoin")
    val isCoin: Boolean,

    @SerializedName("isKey")
    val isKey: Boolean,

    @SerializedName("groupId")
    val groupId: Int,

    @SerializedName("categoryName")
    val categoryName: String,

    @SerializedName("synopsis")
    val synopsis: String,

    @SerializedName("status")
    val status: Int,

    @SerializedName("exclusiveType")
    val exclusiveType: ExclusiveType
)
