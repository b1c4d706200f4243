package com.melnevex.shared.models.ad

import com.google.gson.annotations.SerializedName

/**
 * Body of the reward-ad redeem request: the token issued for the watched ad.
 */
data class ClaimRewardAdsRequestModel(
    @SerializedName("token")
    val token: String
)
