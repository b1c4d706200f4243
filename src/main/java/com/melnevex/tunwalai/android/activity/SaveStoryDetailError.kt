/*
 * A (Throwable) -> Unit handler that swallows every error it receives.
 */
package com.melnevex.tunwalai.android.activity

internal object SaveStoryDetailError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Do nothing.
    }
}
