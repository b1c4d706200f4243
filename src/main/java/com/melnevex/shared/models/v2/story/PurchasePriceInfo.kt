/*
 * Pairs a purchase code with a price; it counts as available only when both are non-null.
 */
package com.melnevex.shared.models.v2.story

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PurchasePriceInfo(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("price")
    val price: Int? = null
) : Serializable {
    val isAvailable: Boolean
        get() = code != null && price != null
}
