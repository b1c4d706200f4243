/*
 * Maps an adapter position to the position used for display, and reorders only when the
 * large-screen flag is set.
 */
package com.melnevex.tunwalai.android.adapter.home.controller

import android.content.Context
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.isEven
import kotlin.math.ceil

class NewRankFragmentController(val context: Context) {

    fun getDisplayPosition(itemPosition: Int, size: Int): Int {
        var convertedItemPosition = itemPosition

        // On large screens items are laid out in two columns
        if (context.resources.getBoolean(R.bool.isLargeScreen)) {
            // For example, position 4 maps to 2, while odd position 3 maps to ceil(1.5) + 4 = 6.
            if (itemPosition.isEven()) {
                convertedItemPosition /= 2
            } else {
                convertedItemPosition = ceil(convertedItemPosition / 2.0).toInt() + 4
            }
        }

        // Results that fall outside the list, such as 6 with size 5, come back as -1.
        return if (convertedItemPosition >= size) -1 else convertedItemPosition
    }
}
