package com.melnevex.shared.models.campaign

import com.google.gson.annotations.SerializedName

/**
 * A campaign banner: its picture, the scheme it opens, and how many of its codes are left.
 * A total of 0 means the campaign has no code count.
 */
data class BannerCampaignModel(
    @SerializedName("title")
    val title: String?,
    @SerializedName("bannerImageUrl")
    val bannerImageUrl: String?,
    @SerializedName("linkUrl")
    val linkUrl: String?,
    @SerializedName("total")
    val total: Int,
    @SerializedName("remaining")
    val remaining: Int
)
