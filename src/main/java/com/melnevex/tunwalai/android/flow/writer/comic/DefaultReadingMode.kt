/*
 * Lists the default comic reading modes, each with the string resource used for its label, and
 * maps a stored ordinal back to a mode.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.annotation.StringRes
import com.melnevex.tunwalai.android.dev.ezy.R

enum class DefaultReadingMode(@StringRes val stringRes: Int) {
    Vertical(R.string.text_reading_mode_vertical),
    Horizontal(R.string.text_reading_mode_horizontal),
    ReversedHorizontal(R.string.text_reading_mode_reversed_horizontal);

    companion object {
        /**
         * Relies on declaration order: 0 is Vertical, 1 is Horizontal and 2 is ReversedHorizontal,
         * and any other value throws ArrayIndexOutOfBoundsException.
         */
        fun getModeFromOrdinal(ordinal: Int): DefaultReadingMode {
            return values()[ordinal]
        }
    }
}
