/*
 * Holds a list of Int values, with no ordering or range enforced.
 */
package com.melnevex.shared.models.writer

class DiscountTierInfo(
    val discountTier: List<Int>
)
