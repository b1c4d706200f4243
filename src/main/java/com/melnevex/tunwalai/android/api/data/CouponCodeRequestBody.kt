/*
 * Gson request body that sends the coupon string under the JSON key "value".
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class CouponCodeRequestBody(@SerializedName("value") private val coupon: String)
