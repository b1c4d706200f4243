/*
 * Extracts the second Boolean of a pair and discards the first.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

private object ToolbarSecondOfPair : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(value: Pair<Boolean, Boolean>): Boolean = value.second
}
