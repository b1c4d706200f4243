/*
 * Adapts the edit-comment use case flow for FanBoardChatViewModel: collecting it collects upstream
 * through EditMessageResultFlowCollector, so every FanBoardCommentModel result arrives wrapped in
 * an Event.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.model.fanboard.FanBoardCommentModel
import com.melnevex.tunwalai.android.utils.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EditMessageResultFlow(private val upstream: Flow<Result<FanBoardCommentModel>>) : Flow<Event<Result<FanBoardCommentModel>>> {
    override suspend fun collect(collector: FlowCollector<Event<Result<FanBoardCommentModel>>>) {
        upstream.collect(EditMessageResultFlowCollector(collector))
    }
}
