/*
 * Returns dpi(8), computed again on each call rather than cached.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import com.melnevex.shared.utils.dpi

object Padding8Provider : () -> Int {
    override fun invoke(): Int = dpi(8)
}
