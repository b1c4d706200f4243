/*
 * Objects of this kind are error callbacks that accept a Throwable and do nothing with it.
 */
package com.melnevex.tunwalai.android.view

object SlidingPageLayoutIgnoreError2 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // ignore
    }
}
