/*
 * Handles the profile result fetched before a review edit. Loading shows the translucent loader.
 * Any other result, success or error alike, dismisses the loader and then asks for edit
 * confirmation if checkVerifyEmail passes, or for email verification otherwise.
 */
package com.melnevex.tunwalai.android.flow.review.reply

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of [ReplyReviewDialog]
 * */
class EditReviewCollector(private val reviewDialog: ReplyReviewDialog) :
    FlowCollector<Result<UserProfileModel>> {

    override suspend fun emit(response: Result<UserProfileModel>) {
        if (response is Result.Loading) {
            reviewDialog.translucentLoadingDialog.show()
        } else {
            reviewDialog.translucentLoadingDialog.dismiss()
            if (reviewDialog.checkVerifyEmail()) {
                reviewDialog.showConfirmEditReviewDialog()
            } else {
                reviewDialog.showConfirmVerifyEmailDialog()
            }
        }
    }
}
