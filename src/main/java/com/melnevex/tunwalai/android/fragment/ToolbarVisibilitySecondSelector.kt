/*
 * Picks the second Boolean from a pair and ignores the first.
 */
package com.melnevex.tunwalai.android.fragment

internal object ToolbarVisibilitySecondSelector : (Pair<Boolean, Boolean>) -> Boolean {

	override fun invoke(value: Pair<Boolean, Boolean>): Boolean = value.second
}
