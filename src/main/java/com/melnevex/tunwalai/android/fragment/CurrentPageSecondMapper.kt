/*
 * Passes a Boolean through unchanged, acting as an identity mapping function.
 */
package com.melnevex.tunwalai.android.fragment

internal object CurrentPageSecondMapper : (Boolean) -> Boolean {

	override fun invoke(value: Boolean): Boolean = value
}
