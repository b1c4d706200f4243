/*
 * Enum of list filter keys; each constant's filter string equals its @SerializedName, so Gson and
 * toString produce identical text.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

enum class TunListFilter(@JvmField val filter: String) {
    @SerializedName("new")
    New("new"),
    @SerializedName("recently-updated")
    RecentlyUpdated("recently-updated"),
    @SerializedName("most-followed")
    MostFollowed("most-followed"),
    @SerializedName("most-liked")
    MostLiked("most-liked");

    /**
     * Returns the raw key, e.g. RecentlyUpdated gives "recently-updated", so string interpolation
     * yields the wire value.
     */
    override fun toString(): String {
        return filter;
    }
}
