/*
 * Gson fills the "prev" and "next" links. Callers can read only nxtPage, and reading it throws if
 * it was never set.
 */
package com.melnevex.tunwalai.android.flow.inventory

import com.google.gson.annotations.SerializedName

class InventoryNavLinkModel {
    @SerializedName("prev")
    private lateinit var prevPage: String

    @SerializedName("next")
    lateinit var nxtPage: String
        private set
}
