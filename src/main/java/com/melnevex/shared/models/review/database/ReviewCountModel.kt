/*
 * Holds a single review count.
 */
package com.melnevex.shared.models.review.database

data class ReviewCountModel(
        val count: Int
) {
    /**
     * Because id is declared outside the constructor, the data-class equals, hashCode and copy
     * ignore it.
     */
    var id: Long = 0
}
