/*
 * Coroutine context element that catches uncaught coroutine exceptions for contexts that hold it.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Each exception only has its stack trace printed.
        exception.printStackTrace()
    }
}
