/*
 * Supplies the standard kotlinx Dispatchers through the provider interface, each resolved lazily
 * on first access.
 */
package com.melnevex.tunwalai.android.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class CoroutineDispatcherProviderImpl : CoroutineDispatcherProvider {

    /**
     * Narrows the type to MainCoroutineDispatcher, which still satisfies the interface's
     * CoroutineDispatcher.
     */
    override val main: MainCoroutineDispatcher by lazy { Dispatchers.Main }

    override val io: CoroutineDispatcher by lazy { Dispatchers.IO }

    override val default: CoroutineDispatcher by lazy { Dispatchers.Default }
}
