/*
 * Turns an Int callback into a currentPage call on the wrapped page-change listener.
 */
package com.melnevex.tunwalai.android.view

class SlidingPageLayoutPageChangeForwarder(
    private val listener: SlidingPageLayout.OnPageChangeListener
) : (Int) -> Unit {

    override operator fun invoke(it: Int) {
        listener.currentPage(it)
    }
}
