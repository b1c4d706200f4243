/*
 * Identity mapper for a Boolean, returning the value it receives unchanged.
 */
package com.melnevex.tunwalai.android.fragment

internal object CurrentPageFirstMapper : (Boolean) -> Boolean {

	override fun invoke(value: Boolean): Boolean = value
}
