/*
 * Open, Serializable payment gateway request body; price may be null, and appsflyer maps to the
 * appsFlyer key, defaulting to null.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class PaymentGatewayRequestModel(
    val appCode: String,
    val price: Long?,
    val redirectUrl: String,
    val customData: String,
    val items: List<PaymentItemRequestModel>,
    @SerializedName("appsFlyer") val appsflyer: AppsflyerPaymentRequestModel? = null
) : Serializable
