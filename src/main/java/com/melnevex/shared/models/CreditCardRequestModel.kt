/*
 * Card-payment request body, mapped to JSON by Gson and also Java-serializable.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreditCardRequestModel(
    val appCode: String,
    val amount: Long? = null,
    val redirectUrl: String,
    val customData: String,
    val items: List<PaymentItemRequestModel> = ArrayList(),
    @SerializedName("appsFlyer")
    val appsflyer: AppsflyerPaymentRequestModel? = null
) : Serializable
