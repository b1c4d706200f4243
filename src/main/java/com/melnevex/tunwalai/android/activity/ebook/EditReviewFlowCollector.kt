/*
 * Reacts to the profile refresh that runs before a review is edited. A Loading result shows the
 * overlay; any other result, success or error, hides it and picks a dialog using the cached
 * UserStorage profile instead of the emitted value.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

internal class EditReviewFlowCollector(
    private val activity: EbookDetailActivityV2,
    private val myReview: ReviewInfoResponseModel
) : FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        when (value) {
            is Result.Loading -> {
                activity.translucentLoading.show()
            }
            else -> {
                activity.translucentLoading.dismiss()
                val profile = UserStorage.profile
                when {
                    // The checks run in order. A registered-date value under 3 blocks editing, and
                    // a missing profile counts as 0. Otherwise a verified email leads to the edit
                    // confirmation for myReview, and an unverified one to the verify prompt.
                    profile?.checkRegisteredDate() ?: 0L < 3L -> activity.showDialogInsufficientRegisteredTime()
                    activity.checkVerifyEmail() -> activity.showConfirmEditReviewDialog(myReview)
                    else -> activity.showConfirmVerifyEmailDialog()
                }
            }
        }
    }
}
