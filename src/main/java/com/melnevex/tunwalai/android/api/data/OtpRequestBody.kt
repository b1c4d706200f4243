/*
 * Request body carrying the OTP and optional AppsFlyer payment data; by default Gson omits
 * appsFlyer when it is null.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.AppsflyerPaymentRequestModel

data class OtpRequestBody(@SerializedName("otp") private val otp: String,
                                   @SerializedName("appsFlyer") private val appsflyer: AppsflyerPaymentRequestModel?)
