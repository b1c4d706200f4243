/*
 * A (Unit) -> Unit callback that does nothing with its argument.
 */
package com.melnevex.tunwalai.android.activity

internal object SaveStoryDetailSuccess : (Unit) -> Unit {
    override fun invoke(p1: Unit) { /* do nothing */ }
}
