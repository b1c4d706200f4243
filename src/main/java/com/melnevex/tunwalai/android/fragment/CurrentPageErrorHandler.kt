/*
 * Error callback that swallows every throwable it receives, doing nothing.
 */
package com.melnevex.tunwalai.android.fragment

private object CurrentPageErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
