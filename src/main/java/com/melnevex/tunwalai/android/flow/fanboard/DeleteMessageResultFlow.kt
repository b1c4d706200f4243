/*
 * Wraps a flow of delete results so that each Result<Long> reaches the collector inside a new
 * Event, in upstream order.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteMessageResultFlow(private val upstream: Flow<Result<Long>>) : Flow<Event<Result<Long>>> {
    override suspend fun collect(collector: FlowCollector<Event<Result<Long>>>) {
        upstream.collect(DeleteMessageResultFlowCollector(collector))
    }
}
