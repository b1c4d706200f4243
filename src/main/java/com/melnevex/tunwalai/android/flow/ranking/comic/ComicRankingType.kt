/*
 * Lists the five comic ranking tabs with their display titles, and maps each to a numeric type,
 * its supported filters and a string key.
 */
package com.melnevex.tunwalai.android.flow.ranking.comic

enum class ComicRankingType(
        val title: String
) {
    BEST_SELLER("ขายดี"),
    TOP_HIT("ยอดฮิต"),
    NEWEST("มาใหม่"),
    UPDATE("อัปเดต"),
    PROMOTED("โปรโมต");

    /**
     * One-based: BEST_SELLER is 1 and PROMOTED is 5, so reordering the constants changes these
     * numbers.
     */
    val type = ordinal + 1

    val supportStatusFilterEnabled: Boolean
        get() = when (this) {
            TOP_HIT,
            NEWEST,
            UPDATE,
            PROMOTED -> true
            else      -> false
        }

    val periodFilterEnabled: Boolean
        get() = when (this) {
            TOP_HIT,
            BEST_SELLER -> true
            else        -> false
        }

    /**
     * Only PROMOTED reaches the else branch.
     */
    val typeComic: String
        get() = when (this) {
            TOP_HIT     -> "topviewcomic"
            NEWEST      -> "new"
            UPDATE      -> "update"
            BEST_SELLER -> "topcoincomic"
            else        -> "promote"
        }

    companion object {}
}
