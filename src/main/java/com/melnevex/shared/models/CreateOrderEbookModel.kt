/*
 * Holds one order id, which Gson reads from the JSON key orderId.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

class CreateOrderEbookModel(
    @SerializedName("orderId")
    val ebookOrderId: Long
)
