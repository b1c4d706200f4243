/*
 * Holds an overall rating with id/value stats and titled tag values, and maps the rating onto a
 * display scale.
 */
package com.melnevex.shared.models

import com.google.gson.annotations.SerializedName
import kotlin.math.floor

data class RatingStatsModel(
        @SerializedName("rating") val rating: Float,
        @SerializedName("ratings") val ratings: List<RatingsStatDesc>,
        @SerializedName("tags") val tags: List<RatingsTagDesc>
) {
    fun getRatingDisplayed(): Float {
        val prefix = floor(rating)
        // Squeezes the fraction into 0.2 to 0.8: 3.5 stays 3.5, 4.0 becomes 4.2.
        val postfix = (rating - prefix) * 0.6f + 0.2f
        return prefix + postfix
    }
}
