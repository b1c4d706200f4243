/*
 * Helpers that bridge LiveData and Flow: one reads a LiveData value synchronously with a timeout,
 * one merges two LiveData sources through a function, and one turns a Flow into LiveData whose
 * values are wrapped in Event.
 */
package com.melnevex.tunwalai.android.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Registers a one-shot observer, then blocks up to two seconds; returns the first value
 * dispatched, or null if none arrives in time.
 */
fun <T> LiveData<T>.valueTest(): T? {
    var data: T? = null
    val latch = CountDownLatch(1)
    var liveDataObserver: Observer<T>? = null
    liveDataObserver = Observer {
        data = it
        latch.countDown()
        // The observer removes itself after the first value, so later changes never overwrite data
        // after the caller has read it.
        removeObserver(liveDataObserver!!)
    }
    observeForever(liveDataObserver)
    latch.await(2, TimeUnit.SECONDS)
    return data
}

fun <T, K, R> LiveData<T>.combineWith(
        liveData: LiveData<K>,
        block: (T?, K?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()
    // Either source changing recomputes block from both current values; a source not yet set
    // passes null, e.g. only this set to 3 gives block(3, null).
    result.addSource(this) { result.value = block(this.value, liveData.value) }
    result.addSource(liveData) { result.value = block(this.value, liveData.value) }
    return result
}

/**
 * Each upstream value becomes a fresh Event; asLiveData keeps collecting for timeoutInMs after the
 * last observer leaves before cancelling.
 */
fun <T : Any> Flow<T>.asEventLiveData(context: CoroutineContext = EmptyCoroutineContext,
                                      timeoutInMs: Long = 5000): LiveData<Event<T>> = object : Flow<Event<T>> {
    override suspend fun collect(collector: FlowCollector<Event<T>>) {
        // Collect the source flow, wrapping each value in an Event
        this@asEventLiveData.collect {
            collector.emit(Event(it))
        }
    }
}.asLiveData(context, timeoutInMs)
