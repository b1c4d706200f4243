/*
 * Wrapper holding the list of price tiers.
 */
package com.melnevex.shared.models.ebook

class ListPriceTireInfo(
    val items: List<PriceTierInfo>
)
