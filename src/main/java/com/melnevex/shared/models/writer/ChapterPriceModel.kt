/*
 * Immutable value for a chapter's coin and early-access settings, compared by value.
 */
package com.melnevex.shared.models.writer

data class ChapterPriceModel constructor(
    val isEnableCoin: Boolean,
    val isCoinOnly: Boolean,
    val coinCost: Int,
    val earlyAccessDays: Int
)
