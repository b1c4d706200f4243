/*
 * Serializable pair of purchase data and its signature, both defaulting to empty strings; create
 * gives Java callers a static factory.
 */
package com.melnevex.shared.models

import java.io.Serializable

data class ClaimPostDataModel(
    val inAppPurchaseData: String ="",
    val inAppDataSignature: String=""
) : Serializable {

    companion object {
        @JvmStatic
        fun create(inAppPurchaseData: String, inAppDataSignature: String): ClaimPostDataModel = ClaimPostDataModel(inAppPurchaseData, inAppDataSignature)
    }
}
