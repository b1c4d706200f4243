/*
 * Gson fills both page links by reflection; reading nxtPage before it has been filled throws.
 */
package com.melnevex.tunwalai.android.model.category

import com.google.gson.annotations.SerializedName

class CategoryNavLinkModel {

    @SerializedName("next")
    lateinit var nxtPage: String
        private set

    @SerializedName("prev")
    private lateinit var prevPage: String

}
