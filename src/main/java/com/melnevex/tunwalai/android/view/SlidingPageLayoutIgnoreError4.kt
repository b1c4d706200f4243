/*
 * Error callback that takes a Throwable and discards it without action.
 */
package com.melnevex.tunwalai.android.view

object SlidingPageLayoutIgnoreError4 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // no-op
    }
}
