/*
 * Gives each story detail row kind a distinct integer code, which ViewType subclasses use as their
 * default viewType.
 */
package com.melnevex.tunwalai.android.flow.story_detail

enum class ViewTypeValue(val value: Int) {
    KEYWORDS(0), HEADER(1), SYNOPSIS(2),
    PROMOTION_EBOOK(3),
    PROMOTION_TUN_BUY_ALL(4), INFORMATION(5), WRITERS_NOVEL(6),
    GIVE_STAR(7), READ_FREE_DESCRIPTION(8), CONTENT_WARNING(9),

    /**
     * Codes leave gaps; the ads sit at 20 to 23.
     */
    ADS_INMOBI(20), ADS_APPODEAL(21), ADS_ADMOB(22), ADS_GENIEE(23),

    GET_KEY_FOOTER(11),
    CHAPTER_HEADER(90), CHAPTER_LIST(99), CHAPTER_COMING_SOON(100),
    LATEST(101),
    RATING_REVIEW(102)
}
