/*
 * Declares one callback through which an e-book tap reader re-applies its view theme.
 */
package com.melnevex.tunwalai.android.interface_class

interface EbookTapReaderInterface {
    fun refreshViewTheme()
}
