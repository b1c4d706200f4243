/*
 * One day's check-in reward as parsed by Gson; every parameter has a default, so keys absent from
 * the JSON keep those values.
 */
package com.melnevex.tunwalai.android.daily_checkin.model

import com.google.gson.annotations.SerializedName

/**
 * The amount property reads the JSON key amountDisplay, while type has no annotation and maps to a
 * key named type.
 */
class RewardModel(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("title")
    private val title: String? = "",
    @SerializedName("dateDisplay")
    val dateDisplay: String? = "",
    @SerializedName("imageUrl")
    val imageUrl: String? = "",
    @SerializedName("amountDisplay")
    val amount: String? = "",
    @SerializedName("isClaimed")
    var isClaimed: Boolean = false,
    var type: Int = 0
)
