/*
 * Extracts the first Boolean of a pair and discards the second.
 */
package com.melnevex.tunwalai.android.noveltap.fragment

private object ToolbarFirstOfPair : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(value: Pair<Boolean, Boolean>): Boolean = value.first
}
