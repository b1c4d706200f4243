/*
 * Mutable payment request whose fields default to null or an empty item list, so callers can fill
 * it in afterwards.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName

/**
 * Gson maps appsflyer to the JSON key appsFlyer; the other fields keep their own names.
 */
class CounterServiceRequestModel(
    var appCode: String? = null,
    var price: Long? = null,
    var redirectUrl: String? = null,
    var customData: String? = null,
    var items: MutableList<PaymentItemRequestModel> = arrayListOf(),
    @SerializedName("appsFlyer")
    val appsflyer: AppsflyerPaymentRequestModel? = null
)
