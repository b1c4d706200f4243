/*
 * Selects the first Boolean of a pair, so (true, false) gives true.
 */
package com.melnevex.tunwalai.android.fragment

private object ToolbarContentAvailableFirstPair : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, Boolean>) = pair.first
}
