/*
 * Request body sending a refCode together with a bonusDescription string as JSON.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class WheelCircleRequestBody(
    @SerializedName("refCode")
    val refCode: String,
    @SerializedName("bonusDescription")
    val bonusDescription: String
)
