/*
 * Accepts a Throwable and discards it, with no logging and no change of state.
 */
package com.melnevex.tunwalai.android.activity

internal object ComicReaderOnCreateErrorOne : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
    }

}
