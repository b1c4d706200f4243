/*
 * Declares toolbar toggling where both flags default to null, so callers may pass neither, one or
 * both.
 */
package com.melnevex.tunwalai.android.interface_class

interface ReaderComicToolbarToggleInterface {
    fun toggleToolbar(isVisible: Boolean? = null, isBottomVisible: Boolean? = null)
}
