/*
 * Suspends a key-coin confirmation and resumes the given continuation with the Result that the
 * activity's setKeyCoinAsync returns for the model.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.tunwalai.android.flow.writer.schedule_post.SchedulePostSettingModel
import kotlinx.coroutines.CancellableContinuation
import kotlin.Unit
import kotlin.coroutines.resume

private suspend fun confirmSetKeyCoin(
	activity: EditStoryDetailActivity,
	model: SchedulePostSettingModel,
	continuation: CancellableContinuation<Result<Unit>>
) {
	continuation.resume(activity.setKeyCoinAsync(model))
}
