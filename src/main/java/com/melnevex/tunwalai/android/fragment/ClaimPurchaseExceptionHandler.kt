/*
 * Handles uncaught exceptions of coroutines it is installed in by printing the stack trace,
 * instead of passing them to the default handler.
 */
package com.melnevex.tunwalai.android.fragment

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ClaimPurchaseExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }
}
