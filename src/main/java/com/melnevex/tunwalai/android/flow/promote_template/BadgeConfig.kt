/*
 * Pairs one badge type with one color, compared by value.
 */
package com.melnevex.tunwalai.android.flow.promote_template

data class BadgeConfig(
    val type: BadgeType,
    val color: BadgeColor
)
