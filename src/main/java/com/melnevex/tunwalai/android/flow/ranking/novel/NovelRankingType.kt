/*
 * Lists the novel ranking kinds in tab order and derives, for each kind, a numeric type, which
 * filters apply and the string key typeNovel.
 */
package com.melnevex.tunwalai.android.flow.ranking.novel

enum class NovelRankingType(val title : String) {
    BEST_SELLER("ขายดี"),
    HIGHLY_POP("มาแรง"),
    TOP_HIT("ยอดฮิต"),
    NEWEST("มาใหม่"),
    UPDATE("อัปเดต"),
    PROMOTED("โปรโมต"),
    ;

    /**
     * Numbering starts at one, so BEST_SELLER is 1 and PROMOTED is 6; reordering the entries
     * changes these numbers.
     */
    val type: Int get() = ordinal + 1

    val endStatusFilterEnabled: Boolean
        get() {
            return when (this) {
                HIGHLY_POP -> false
                else -> true
            }
        }

    val supportStatusFilterEnabled: Boolean
        get() {
            return when (this) {
                TOP_HIT, NEWEST, UPDATE, PROMOTED -> true
                else -> false
            }
        }

    val periodFilterEnabled: Boolean
        get() {
            return when (this) {
                TOP_HIT, BEST_SELLER -> true
                else -> false
            }
        }

    val typeNovel: String
        get() {
            // Only PROMOTED reaches the else branch, so a newly added entry would also map to
            // promote unless it gets its own case.
            return when (this) {
                TOP_HIT -> "topview"
                NEWEST -> "new"
                UPDATE -> "update"
                BEST_SELLER -> "topcoin"
                HIGHLY_POP -> "trending"
                else -> "promote"
            }
        }

    companion object {

    }

}
