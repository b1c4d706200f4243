/*
 * Lists the support-status choices for rankings, each with the Boolean sent as params (null for
 * ALL, true for SUPPORT, false for FREE) and a fixed label; the default is ALL.
 */
package com.melnevex.tunwalai.android.flow.ranking.data

import android.content.Context

enum class SupportStatusFilter(val params: Boolean?) {
    ALL(null),
    SUPPORT(true),
    FREE(false);

    fun text(context: Context): String {
        return when (this) {
            ALL -> "ทั้งหมด"
            SUPPORT -> "สนับสนุน"
            FREE -> "ฟรี"
        }
    }

    companion object {
        fun default(): SupportStatusFilter {
            return ALL
        }
    }
}
