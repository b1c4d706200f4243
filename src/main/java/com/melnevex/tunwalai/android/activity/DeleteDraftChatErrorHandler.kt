/*
 * Error handler for draft chat deletion that swallows every throwable.
 */
package com.melnevex.tunwalai.android.activity

internal object DeleteDraftChatErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // Ignore
    }
}
