/*
 * Handles the outcome of a request to change a comic's end status: other Result values show the
 * translucent loading overlay, which Success and Error both dismiss.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

class ChangeEndStatusCollector(private val activity: EditComicDetailActivity, private val isEnd: Boolean): FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        when (value) {
            is Result.Success -> {
                activity.translucentLoading.dismiss()
                // The view model stores the isEnd captured at construction, so each request needs
                // its own collector, and RESULT_OK marks the comic as changed for the caller.
                activity.editComicDetailViewModel.updateEndStatus(isEnd)
                activity.setResult(Activity.RESULT_OK)
            }
            is Result.Error -> {
                activity.translucentLoading.dismiss()
                activity.showErrorDialog(errorMessage = value.throwable.getHttpErrorMessage())
            }
            else -> {
                activity.translucentLoading.show()
            }
        }
    }
}
