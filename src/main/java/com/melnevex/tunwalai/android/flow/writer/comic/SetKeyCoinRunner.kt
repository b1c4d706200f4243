/*
 * Runs the suspending key-coin update on the activity and passes its Result to a waiting
 * CancellableContinuation.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SetKeyCoinRunner(
    private val activity: EditComicDetailActivity,
    private val schedulePostSettingModel: SchedulePostSettingModel,
    private val continuation: CancellableContinuation<Result<Unit>>,
) {
    /**
     * Must be called once per runner, because resuming the same continuation twice throws
     * IllegalStateException.
     */
    suspend fun execute() {
        val result = activity.setKeyCoinAsync(schedulePostSettingModel)
        continuation.resume(result)
    }

}
