/*
 * Error handler for the wishlist delete subscription that discards the throwable.
 */
package com.melnevex.tunwalai.android.fragment

internal object IgnoreDeleteError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        /* ignored */
    }
}
