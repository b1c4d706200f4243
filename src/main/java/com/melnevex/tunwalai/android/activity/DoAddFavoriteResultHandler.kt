package com.melnevex.tunwalai.android.activity

/**
 * Accepts both success and failure results and never throws for either.
 */
object DoAddFavoriteResultHandler : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // The outcome is read but not acted on.
        result.isSuccess
        result.exceptionOrNull()
    }
}
