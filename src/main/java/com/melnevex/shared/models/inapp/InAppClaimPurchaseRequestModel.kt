/*
 * Request body pairing purchase data with its signature, each sent under the serialized key shown.
 */
package com.melnevex.shared.models.inapp

import com.google.gson.annotations.SerializedName

data class InAppClaimPurchaseRequestModel(
    @SerializedName("inAppPurchaseData")
    val inAppPurchaseData: String,
    @SerializedName("inAppDataSignature")
    val inAppDataSignature: String
)
