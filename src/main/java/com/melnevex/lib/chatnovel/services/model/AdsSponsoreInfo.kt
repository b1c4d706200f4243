/*
 * Gson model whose private fields are filled from the JSON keys named in each SerializedName
 * annotation. Keys absent from the JSON leave their defaults. No accessors are declared, so the
 * values are reached only through reflection-based serialization.
 */
package com.melnevex.lib.chatnovel.services.model

import com.google.gson.annotations.SerializedName
import com.melnevex.shared.models.services.model.AssetInfo

class AdsSponsoreInfo {
    @SerializedName("actionLinkUrl")
    private var actionLinkUrl: String? = null

    @SerializedName("asset")
    private var asset: AssetInfo? = null

    @SerializedName("campaignId")
    private var campaignId: String? = null

    @SerializedName("expiresDate")
    private var expiresDate: String? = null

    @SerializedName("id")
    private var id: String? = null

    @SerializedName("impressionUrl")
    private var impressionUrl: String? = null

    /**
     * The JSON key filled maps to isFilled and stays false when absent.
     */
    @SerializedName("filled")
    private var isFilled: Boolean = false

    @SerializedName("themeColor")
    private var themeColor: String? = null

    @SerializedName("thirdPartyImpressionUrl")
    private var thirdPartyImpressionUrl: String? = null
}
