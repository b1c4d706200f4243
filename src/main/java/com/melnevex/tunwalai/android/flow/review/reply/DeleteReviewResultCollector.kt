package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Stateless singleton, so one instance can serve every delete request.
 */
object DeleteReviewResultCollector: FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        // The delete result is not used.
    }
}
