/*
 * Pairs a statistic kind with its count, held as a Long.
 */
package com.melnevex.tunwalai.android.flow.promote_template

data class StatModel(
    @JvmField val type: StatType,
    @JvmField val value: Long
)
