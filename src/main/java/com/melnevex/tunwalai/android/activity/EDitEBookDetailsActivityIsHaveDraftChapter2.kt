/*
 * Swallows draft lookup errors, so the callback then never gets called.
 */
package com.melnevex.tunwalai.android.activity

object EDitEBookDetailsActivityIsHaveDraftChapter2 : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        // Errors are ignored
    }
}
