/*
 * Reports through the callback whether any draft chapter was found: an empty list gives false, and
 * one or more gives true.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.event.DraftEbookContentInfo

class EDitEBookDetailsActivityIsHaveDraftChapter1(
    private val callback: (Boolean) -> Unit
) : Function1<List<DraftEbookContentInfo>, Unit> {
    override fun invoke(it: List<DraftEbookContentInfo>) {
        callback(it.isNotEmpty())
    }
}
