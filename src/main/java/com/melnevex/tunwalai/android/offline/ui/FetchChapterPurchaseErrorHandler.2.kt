package com.melnevex.tunwalai.android.offline.ui

/**
 * Serves as a plain function value; every throwable passed in is ignored.
 */
object FetchChapterPurchaseErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {

    }
}
