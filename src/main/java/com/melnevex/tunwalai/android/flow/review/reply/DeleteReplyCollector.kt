/*
 * Reacts to each state of a reply-deletion request on ReplyReviewDialog. Any result that is
 * neither success nor error shows the translucent loading dialog. Success confirms with a snackbar
 * and reloads the dialog's data through initService. An error shows its message in a bottom sheet.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorResponse
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 * Collects the result of deleting a reply in [ReplyReviewDialog]
 * */
class DeleteReplyCollector(private val reviewDialog: ReplyReviewDialog) :
    FlowCollector<Result<Boolean>> {

    override suspend fun emit(response: Result<Boolean>) {
        if (response is Result.Success) {
            reviewDialog.showSnackbarDeleteReviewSuccess()
            reviewDialog.translucentLoadingDialog.dismiss()
            reviewDialog.initService()
        } else if (response is Result.Error) {
            // For HTTP failures the parsed error body's message comes first, falling back to the
            // status message. Other throwables give their own message, which may be null.
            val message = when (val throwable = response.throwable) {
                is HttpException -> {
                    throwable.getHttpErrorResponse()?.message ?: throwable.message()
                }
                else -> {
                    throwable.message
                }
            }
            ErrorBottomSheetDialogFragment.newInstance(message = message)
                .show(reviewDialog.childFragmentManager)
            reviewDialog.translucentLoadingDialog.dismiss()
        } else {
            reviewDialog.translucentLoadingDialog.show()
        }
    }
}
