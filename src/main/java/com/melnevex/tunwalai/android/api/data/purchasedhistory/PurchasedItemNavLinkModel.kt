/*
 * Holds paging data from the "total", "next" and "prev" keys; reading nxtPage throws when "next"
 * was missing or null.
 */
package com.melnevex.tunwalai.android.api.data.purchasedhistory

import com.google.gson.annotations.SerializedName

class PurchasedItemNavLinkModel {
    @SerializedName("total")
    val total: Int = 0

    @SerializedName("next")
    lateinit var nxtPage: String
        private set

    @SerializedName("prev")
    private lateinit var prevPage: String
}
