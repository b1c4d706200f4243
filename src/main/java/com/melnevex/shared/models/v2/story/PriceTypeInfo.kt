/*
 * Holds an id and a price type string, which default to 0 and TYPE_ORIGINAL.
 */
package com.melnevex.shared.models.v2.story

class PriceTypeInfo{
    var id: Int = 0
    var priceType: String = TYPE_ORIGINAL

    companion object {
        const val TYPE_ORIGINAL = "original"
    }
}
