/*
 * Error callback that receives a Throwable and ignores it entirely.
 */
package com.melnevex.tunwalai.android.view

object SlidingPageLayoutIgnoreError7 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // ignore
    }
}
