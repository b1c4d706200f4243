/*
 * Drives the dialog through the outcome of editing a reply. Any result that is neither success nor
 * error shows the loading dialog, and an error shows its message in a bottom sheet. Success leaves
 * editing mode and reloads.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getHttpErrorResponse
import com.melnevex.tunwalai.android.kotlin.gone
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

/**
 * Collects the result of editing a reply in [ReplyReviewDialog]
 * */
class EditReplyResultCollector(private val reviewDialog: ReplyReviewDialog) :
    FlowCollector<Result<Boolean>> {

    override suspend fun emit(response: Result<Boolean>) {
        if (response is Result.Success) {
            reviewDialog.translucentLoadingDialog.dismiss()
            // Clearing currentReply and hiding the editing status bar take the dialog out of its
            // editing state before initService refreshes the content.
            reviewDialog.currentReply = null
            reviewDialog.binding.layoutStatusIsEditting.gone()
            reviewDialog.hideKeyboard()
            reviewDialog.initService()
        } else if (response is Result.Error) {
            // The message is chosen as in DeleteReplyCollector: the HTTP error body first, then
            // the status message, otherwise the throwable's own message.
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
