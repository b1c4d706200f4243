/*
 * Declares one callback asking an implementer to scroll its content back to the top.
 */
package com.melnevex.tunwalai.android.interface_class

interface NavHomeInterface {
    fun scrollToTop()
}
