/*
 * Forwards each push result from upstream to the downstream collector inside a new Event, one per
 * emitted Result, in order; it returns only when downstream's emit returns.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.flow.FlowCollector

class PushMessageResultFlowCollector(private val downstream: FlowCollector<Event<Result<FanBoardCommentModel>>>) : FlowCollector<Result<FanBoardCommentModel>> {
    override suspend fun emit(value: Result<FanBoardCommentModel>) {
        downstream.emit(Event(value))
    }

}
