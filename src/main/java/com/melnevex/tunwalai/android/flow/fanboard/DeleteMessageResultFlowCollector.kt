/*
 * Receives each delete Result<Long> from DeleteMessageResultFlow and passes it downstream wrapped
 * in a fresh Event, suspending until downstream accepts it.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.flow.FlowCollector

class DeleteMessageResultFlowCollector(private val downstream: FlowCollector<Event<Result<Long>>>) : FlowCollector<Result<Long>> {

    override suspend fun emit(value: Result<Long>) {
        downstream.emit(Event(value))
    }
}
