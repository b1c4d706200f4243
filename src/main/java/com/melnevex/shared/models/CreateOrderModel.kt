/*
 * Order result: Gson maps errorMsg to errorMessage, and only url and message are declared
 * nullable.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

data class CreateOrderModel(
    @SerializedName("url") val url: String?,
    @SerializedName("invoiceNumber") val invoiceNumber: String,
    @SerializedName("message") val message: String?,
    @SerializedName("isSuccess") val isSuccess: Boolean,
    @SerializedName("errorMsg") val errorMessage: String
)
