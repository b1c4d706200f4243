/*
 * Selects the second Boolean, so (true, false) gives false.
 */
package com.melnevex.tunwalai.android.fragment

private object ToolbarContentAvailableSecondPair : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, Boolean>) = pair.second
}
