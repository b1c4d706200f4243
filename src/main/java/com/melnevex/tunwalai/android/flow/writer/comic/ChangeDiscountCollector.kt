/*
 * Applies the outcome of a discount change request: on Success the view model takes the activity's
 * current discountTier and the activity result is set to RESULT_OK, and on Error the HTTP error
 * message is shown.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.app.Activity
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage
import kotlinx.coroutines.flow.FlowCollector

class ChangeDiscountCollector(private val activity: EditComicDetailActivity): FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        when(value) {
            is Result.Success -> {
                activity.editComicDetailViewModel.updateDiscount(activity.discountTier)
                activity.setResult(Activity.RESULT_OK)
            }
            is Result.Error -> {
                activity.showErrorDialog(errorMessage = value.throwable.getHttpErrorMessage())
            }
            else -> Unit
        }
    }
}
