/*
 * Pairs a melnevexId with a storyId as one immutable request value.
 */
package com.melnevex.shared.models.writer

data class GetDiscountTierRequestModel(
        val melnevexId: String,
        val storyId: String
)
