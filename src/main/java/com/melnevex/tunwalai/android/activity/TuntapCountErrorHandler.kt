/*
 * Error callback that ignores every Throwable passed to it.
 */
package com.melnevex.tunwalai.android.activity

internal object TuntapCountErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Errors are ignored.
    }
}
