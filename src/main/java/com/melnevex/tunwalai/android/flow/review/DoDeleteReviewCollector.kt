/*
 * Turns the result of a review deletion into UI: Loading shows the translucent dialog, Success
 * hides it and confirms, and Error hides it and shows an error sheet.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class DoDeleteReviewCollector(private val activity: AllReviewEBookActivity) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        if (value is Result.Success) {
            activity.translucentLoadingDialog.dismiss()
            activity.showSnackbarDeleteReviewSuccess()
            // The user's own review section leaves the list here; ObserveUiStateCollector adds it
            // back at position 0 only when a review is emitted again.
            activity.concatAdapter.removeAdapter(activity.myReviewAdapter)
            activity.initService()
        } else if (value is Result.Error) {
            activity.translucentLoadingDialog.dismiss()
            // HTTP errors prefer the message parsed from the error body and fall back to the
            // status message; other throwables use their own message, which may be null.
            val message = when (val throwable = value.throwable) {
                is HttpException -> throwable.getHttpErrorResponse()?.message ?: throwable.message()
                else -> throwable.message
            }
            ErrorBottomSheetDialogFragment.newInstance(message = message).show(activity.supportFragmentManager)
        } else {
            activity.translucentLoadingDialog.show()
        }
    }
}
