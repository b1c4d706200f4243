/*
 * Handles the profile-fetch results that come before writing a new review, ending in the e-book
 * review dialog. A Loading emission only shows the loading dialog, and any other emission
 * dismisses it before the checks run.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.FlowCollector

internal class WriteReviewCollector(
    private val activity: StoryDetailActivityV3
) : FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        if (value is Result.Loading) {
            activity.translucentLoadingDialog.show()
            return
        }
        activity.translucentLoadingDialog.dismiss()
        // A missing profile counts as 0 and is blocked, just like a value of 2.
        if ((UserStorage.profile?.checkRegisteredDate() ?: 0L) < 3L) {
            activity.showDialogInsufficientRegisteredTime()
            return
        }
        if (activity.checkVerifyEmail()) {
            activity.showDialogReviewEBook()
        } else {
            activity.showConfirmVerifyEmailDialog()
        }
    }
}
