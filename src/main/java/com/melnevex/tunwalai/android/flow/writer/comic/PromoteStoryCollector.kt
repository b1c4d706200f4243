/*
 * Handles each Result of a promote-story request on the edit screen. On Success it hides the
 * loading overlay, stores the current UTC time as the promote date in the view model, and sets the
 * activity result to OK. On Error it hides the overlay and shows the HTTP error message. Any other
 * state shows the overlay.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.FlowCollector

class PromoteStoryCollector(
    private val activity: EditComicDetailActivity
) : FlowCollector<Result<Boolean>> {

    override suspend fun emit(value: Result<Boolean>) {
        if (value is Result.Success) {
            activity.translucentLoading.dismiss()
            // The Boolean result carries no date, so the promote time is the device clock at the
            // moment of success, formatted as a GMT string.
            val nowDate = DateUtils.parseDateToGMTString(OffsetDateTime.now(ZoneOffset.UTC))
            activity.editComicDetailViewModel.updatePromoteDateTime(nowDate)
            activity.setResult(Activity.RESULT_OK)
        } else if (value is Result.Error) {
            activity.translucentLoading.dismiss()
            activity.showErrorDialog(
                errorMessage = value.throwable.getHttpErrorMessage()
            )
        } else {
            activity.translucentLoading.show()
        }
    }

}
