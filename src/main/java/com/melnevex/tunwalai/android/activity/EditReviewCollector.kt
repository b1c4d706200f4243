/*
 * Handles the profile-fetch results that come before editing an existing review, deciding which
 * dialog the activity shows. A Loading emission only shows the translucent loading dialog. Any
 * other emission dismisses it, then applies the registration-time check and then the
 * email-verification check.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage

import kotlinx.coroutines.flow.FlowCollector

internal class EditReviewCollector(
    private val activity: StoryDetailActivityV3,
    private val myReview: ReviewInfoResponseModel
) : FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        if (value is Result.Loading) {
            activity.translucentLoadingDialog.show()
            return
        }
        activity.translucentLoadingDialog.dismiss()
        // With no stored profile the value falls back to 0, which is below 3, so the
        // insufficient-registration dialog appears; a profile returning 3 or more passes on.
        if ((UserStorage.profile?.checkRegisteredDate() ?: 0L) < 3L) {
            activity.showDialogInsufficientRegisteredTime()
            return
        }
        if (activity.checkVerifyEmail()) {
            activity.showConfirmEditReviewDialog(myReview)
        } else {
            activity.showConfirmVerifyEmailDialog()
        }
    }
}
