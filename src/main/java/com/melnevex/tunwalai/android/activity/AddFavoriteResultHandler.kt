/*
 * Singleton callback that accepts a Result of any value and returns Unit.
 */
package com.melnevex.tunwalai.android.activity

internal object AddFavoriteResultHandler : (Result<Any?>) -> Unit {
    override fun invoke(it: Result<Any?>) {
        it.isSuccess
        it.exceptionOrNull()
    }
}
