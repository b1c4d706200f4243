/*
 * Collects a flow of profile-loading results before an existing review is edited, and gates the
 * edit on account checks. A Loading item shows the translucent loading dialog. Any other item
 * dismisses that dialog and then picks the next dialog from the stored UserStorage profile, not
 * from the emitted value.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

internal class EditReviewFlowCollector(
    private val activity: ComicDetailActivity,
    private val myReview: ReviewInfoResponseModel
) : FlowCollector<Result<UserProfileModel>> {

    override suspend fun emit(result: Result<UserProfileModel>) {
        when (result) {
            is Result.Loading -> activity.translucentLoadingDialog.show()
            else -> {
                activity.translucentLoadingDialog.dismiss()
                val profile = UserStorage.profile
                // A missing profile counts as 0 and fails the check. For example, a value of 2
                // shows the insufficient-time dialog, while 3 moves on to the email check.
                if ((profile?.checkRegisteredDate() ?: 0L) < 3L) {
                    activity.showDialogInsufficientRegisteredTime()
                } else {
                    // Only a verified email reaches the edit confirmation, which receives the
                    // review given at construction.
                    if (activity.checkVerifyEmail()) {
                        activity.showConfirmEditReviewDialog(myReview)
                    } else {
                        activity.showConfirmVerifyEmailDialog()
                    }
                }
            }
        }

    }
}
