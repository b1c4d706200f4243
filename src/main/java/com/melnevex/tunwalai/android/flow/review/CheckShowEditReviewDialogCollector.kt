/*
 * Reacts to a profile result before a review edit: a Loading result shows the translucent loading
 * dialog, and any other result hides it and then opens either the edit confirmation or the
 * email-verification prompt.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.FlowCollector

class CheckShowEditReviewDialogCollector(private val activity: AllReviewEBookActivity) : FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        if (value is Result.Loading) {
            activity.translucentLoadingDialog.show()
        } else {
            activity.translucentLoadingDialog.dismiss()
            if (activity.checkVerifyEmail()) {
                activity.showConfirmEditReviewDialog()
            } else {
                activity.showConfirmVerifyEmailDialog()
            }
        }
    }
}
