/*
 * Declares a lookup that returns the item at an index, or null, typed as Any.
 */
package com.melnevex.tunwalai.android.interface_class

interface ObjectAtPositionInterface {
    fun getObjectAtPosition(position: Int) : Any?
}
