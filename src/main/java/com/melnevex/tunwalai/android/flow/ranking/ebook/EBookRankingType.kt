/*
 * Ranking tabs in pager order. Each ordinal is sent to the API.
 */
package com.melnevex.tunwalai.android.flow.ranking.ebook

enum class EBookRankingType(val title: String) {
    BEST_SELLER("ขายดี"),
    POPULAR("ยอดฮิต"),
    NEWEST("มาใหม่");

    /**
     * Only NEWEST turns off the period filter.
     */
    val periodFilterStatusEnabled
        get() = this != NEWEST
}
