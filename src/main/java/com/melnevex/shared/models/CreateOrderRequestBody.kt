/*
 * Serializable request with a required redirect URL and an optional appsFlyer block that defaults
 * to null.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateOrderRequestBody(
    @SerializedName("redirectUrl") val redirectUrl: String,
    @SerializedName("appsFlyer") val appsflyer: AppsflyerPaymentRequestModel? = null
) : Serializable
