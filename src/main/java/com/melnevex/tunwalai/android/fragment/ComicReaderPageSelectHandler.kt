/*
 * Moves the pager to a requested position unless the new-adapter flag is still set, in which case
 * the request is dropped.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

private class ComicReaderPageSelectHandler(
    private val newAdapter: Ref.BooleanRef,
    private val pager: ViewPager2
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (!newAdapter.element) {
            pager.setCurrentItem(position)
        }
    }
}
