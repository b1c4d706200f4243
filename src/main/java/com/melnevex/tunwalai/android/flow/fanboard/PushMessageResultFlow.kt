/*
 * Adapts the push-comment use case flow for FanBoardChatViewModel: collecting it runs upstream
 * through PushMessageResultFlowCollector, so each posted comment's Result arrives wrapped in a new
 * Event.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PushMessageResultFlow(private val upstream: Flow<Result<FanBoardCommentModel>>) : Flow<Event<Result<FanBoardCommentModel>>> {
    override suspend fun collect(collector: FlowCollector<Event<Result<FanBoardCommentModel>>>) {
        upstream.collect(PushMessageResultFlowCollector(collector))
    }
}
