/*
 * Declares a toolbar toggle that takes a nullable visibility flag with no default value.
 */
package com.melnevex.tunwalai.android.interface_class

interface ReaderToolbarToggleInterface {
    fun toggleToolbar(isVisible: Boolean?)
}
