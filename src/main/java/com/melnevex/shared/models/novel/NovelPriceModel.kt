/*
 * Chapter price data. Every property is a val that defaults to null, so only reflective
 * deserialization can fill them.
 */
package com.melnevex.shared.models.novel

class NovelPriceModel {
    val chapterId: Int? = null
    val price: Int? = null
    val isOnlyCoin: Boolean? = null
    val earlyAccessEndDateUtc: String? = null
    val keyPrice: Int? = null
}
