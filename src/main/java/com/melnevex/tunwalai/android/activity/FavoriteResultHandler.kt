package com.melnevex.tunwalai.android.activity

/**
 * Accepts any result, success or failure, without throwing or reporting anything.
 */
private object FavoriteResultHandler : (Result<*>) -> Unit {
    override fun invoke(result: Result<*>) {
        // The outcome is read but otherwise ignored
        result.isSuccess
        result.exceptionOrNull()
    }
}
