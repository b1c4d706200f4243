/*
 * Enumerates the four chart kinds, each carrying a lowercase string identifier.
 */
package com.melnevex.tunwalai.android.flow.writer_report

enum class ChartType(val type: String) {
    View("view"), Coin("coin"), Key("key"), Star("star")
}
