/*
 * Collects a setup result flow with a SetupViewResultHandler bound to the dialog, suspending until
 * the flow completes.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

suspend fun collectSetupViewResult(
    resultFlow: Flow<Result<Boolean>>,
    dialog: ReplyReviewDialog
) {
    resultFlow.collect(SetupViewResultHandler(dialog))
}
