/*
 * Lists the ranking time windows, each with a display label and a lowercase type key; the default
 * is WEEKLY.
 */
package com.melnevex.tunwalai.android.flow.ranking.data

enum class PeriodFilter {
    DAILY,
    WEEKLY,
    MONTHLY,
    FOREVER;

    /**
     * params is the ordinal, so DAILY is 0 and FOREVER is 3; reordering the constants changes the
     * values sent.
     */
    val params: Int
        get() = this.ordinal

    fun text(): String {
        return when (this) {
            DAILY -> "1 วัน"
            WEEKLY -> "7 วัน"
            MONTHLY -> "30 วัน"
            FOREVER -> "ตลอดกาล"
        }
    }

    fun type(): String {
        return when (this) {
            DAILY -> "daily"
            WEEKLY -> "weekly"
            MONTHLY -> "monthly"
            FOREVER -> "alltime"
        }
    }

    companion object {
        fun default(): PeriodFilter {
            return WEEKLY
        }
    }
}
