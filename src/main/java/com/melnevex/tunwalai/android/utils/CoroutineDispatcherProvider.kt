/*
 * Abstracts the main, IO and default coroutine dispatchers so callers receive them by injection
 * instead of using Dispatchers directly.
 */
package com.melnevex.tunwalai.android.utils

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineDispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
}
