package com.melnevex.tunwalai.android.offline.ui

/**
 * A single shared function object that can be passed wherever a (Throwable) -> Unit callback is
 * expected.
 */
object FetchChapterPurchaseErrorHandler : (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        // Errors from the purchase fetch are ignored.
    }
}
