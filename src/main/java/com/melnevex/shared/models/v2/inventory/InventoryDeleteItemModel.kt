/*
 * Holds a nullable amount under the JSON key amount, defaulting to one when omitted.
 */
package com.melnevex.shared.models.v2.inventory

import com.google.gson.annotations.SerializedName

data class InventoryDeleteItemModel(
    @SerializedName("amount")
    var amount: Int? = 1
)
