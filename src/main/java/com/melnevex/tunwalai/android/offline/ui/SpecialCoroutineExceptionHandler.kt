/*
 * A coroutine exception handler that discards every exception it receives, so a failing coroutine
 * whose context holds it is neither logged nor rethrown.
 */
package com.melnevex.tunwalai.android.offline.ui

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * The parameter type only admits CoroutineExceptionHandler.Key, which places this element in the
 * handler slot of a context.
 */
class SpecialCoroutineExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Exceptions are deliberately ignored.
    }
}
