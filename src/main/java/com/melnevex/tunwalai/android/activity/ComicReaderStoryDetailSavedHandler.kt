/*
 * Takes a Unit value and does nothing, so invoking it has no effect.
 */
package com.melnevex.tunwalai.android.activity

internal object ComicReaderStoryDetailSavedHandler : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {

    }
}
