/*
 * Throttles a flow: a value passes only when no window coroutine is active, and each passed value
 * launches a new delay.
 */
package com.melnevex.tunwalai.android.kotlin

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

// Emits a value, then drops further values until windowDuration has passed.
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> {
    // Starts completed, so the first value always passes.
    var job: Job = Job().also { it.complete() }

    return onCompletion { job.cancel() }.run {
        flow {
            coroutineScope {
                collect { value ->
                    if (job.isActive) return@collect
                    emit(value)
                    // Child of coroutineScope, so completion waits for the window.
                    job = launch { delay(windowDuration) }
                }
            }
        }
    }
}
