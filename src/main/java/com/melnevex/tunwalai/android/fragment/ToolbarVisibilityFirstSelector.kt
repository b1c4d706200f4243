/*
 * Selects the first Boolean of a pair, discarding the second one.
 */
package com.melnevex.tunwalai.android.fragment

internal object ToolbarVisibilityFirstSelector : (Pair<Boolean, Boolean>) -> Boolean {

	override fun invoke(value: Pair<Boolean, Boolean>): Boolean = value.first
}
