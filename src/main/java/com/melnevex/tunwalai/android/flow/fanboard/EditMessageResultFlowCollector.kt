/*
 * Forwards each edit result from upstream to the downstream collector inside a new Event, one
 * Event per emitted Result, with no filtering or reordering, so downstream suspension holds up
 * upstream.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.flow.FlowCollector

class EditMessageResultFlowCollector(private val downstream: FlowCollector<Event<Result<FanBoardCommentModel>>>) : FlowCollector<Result<FanBoardCommentModel>> {
    override suspend fun emit(value: Result<FanBoardCommentModel>) {
        downstream.emit(Event(value))
    }
}
