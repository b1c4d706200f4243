/*
 * Maps a VIP price tier from JSON, with each field bound to a key of the same name. It has the
 * same fields as VipPriceTierDisplayedModel, minus SkuDetails.
 */
package com.melnevex.shared.models.vip

import com.google.gson.annotations.SerializedName

data class VipPriceTierResponseModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("productCode")
    val productCode: String,
    @SerializedName("bundledProduct")
    val bundledProduct: String,
    @SerializedName("baht")
    val baht: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    val imageUrl: String
)
