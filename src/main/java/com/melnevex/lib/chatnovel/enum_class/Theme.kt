/*
 * Defines reading themes, each pairing an integer code with the drawables for the left and right
 * message pointers and the share icon; the companion resolves a stored code back to its theme.
 */
package com.melnevex.lib.chatnovel.enum_class

import com.melnevex.lib.chatnovel.R

enum class Theme(val code: Int, val resources: ThemeResources) {
    DEFAULT(
        0,
        ThemeResources(
            R.drawable.pointer_left_white,
            R.drawable.pointer_right_white,
            R.drawable.ic_share_white
        )
    ),
    LIGHT(
        1,
        ThemeResources(
            R.drawable.pointer_left_white,
            R.drawable.pointer_right_green,
            R.drawable.ic_share_grey
        )
    ),
    DARK(
        2,
        ThemeResources(
            R.drawable.pointer_left_black,
            R.drawable.pointer_right_grey,
            R.drawable.ic_share_white
        )
    ),
    /**
     * Uses the same resources as LIGHT and differs only by code.
     */
    SEPIA(
        3,
        ThemeResources(
            R.drawable.pointer_left_white,
            R.drawable.pointer_right_green,
            R.drawable.ic_share_grey
        )
    ),
    GRAY(
        4,
        ThemeResources(
            R.drawable.pointer_left_white,
            R.drawable.pointer_right_white,
            R.drawable.ic_share_white
        )
    );

    companion object {
        @JvmField
        val map: Map<Int, Theme> = values().associateBy(Theme::code)

        fun fromCode(code: Int): Theme {
            // Any code without a theme, such as 5 or -1, falls back to LIGHT, not to DEFAULT (code
            // 0).
            return map[code] ?: LIGHT
        }
    }
}
