/*
 * Lists the end-status choices for rankings, each with the Boolean sent as params (null for ALL)
 * and a fixed display label; the context argument of text is not used, and the default is ALL.
 */
package com.melnevex.tunwalai.android.flow.ranking.data

import android.content.Context

enum class EndStatusFilter(val params: Boolean?) {
    ALL(null),
    END(true),
    NOT(false);

    fun text(context: Context): String {
        return when (this) {
            ALL -> "ทั้งหมด"
            END -> "จบ"
            NOT -> "ยังไม่จบ"
        }
    }

    companion object {
        fun default(): EndStatusFilter {
            return ALL
        }
    }
}
