/*
 * Coroutine exception handler that logs any exception reaching it as a Timber warning and
 * otherwise swallows it, so the failing coroutine does not crash the app.
 */
package com.melnevex.tunwalai.android.fragment

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class GetClaimPurchaseInfoExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key = key) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
       Timber.w(exception)
    }
}
