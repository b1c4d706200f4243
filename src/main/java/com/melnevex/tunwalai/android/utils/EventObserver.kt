package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> LiveEvent<T>.asEventFlow(): Flow<T> = flow {
    // Conflated, so a slow collector sees only the latest event and earlier undelivered ones are
    // dropped.
    val channel = Channel<T>(Channel.CONFLATED)
    val observer = Observer<Event<T>> {
        channel.trySend(it.peekContent())
    }
    // observeForever must be called on the main thread.
    withContext(Dispatchers.Main.immediate) { observeForever(observer) }
    try {
        for (item in channel) {
            emit(item)
        }
    } finally {
        // The observer must be removed on the main thread once collection stops
        GlobalScope.launch(Dispatchers.Main.immediate) { removeObserver(observer) }
    }
}

/**
 * Calls onEventUnhandledContent only for an Event whose content has not been handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
