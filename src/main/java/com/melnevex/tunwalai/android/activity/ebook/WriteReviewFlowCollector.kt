/*
 * Applies the same gating as EditReviewFlowCollector, but for writing a new review. Loading shows
 * the overlay; any other result hides it and checks the cached profile instead of the emitted
 * value.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

internal class WriteReviewFlowCollector(
    private val activity: EbookDetailActivityV2
) : FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        when (value) {
            is Result.Loading -> activity.translucentLoading.show()
            else -> {
                activity.translucentLoading.dismiss()
                val profile = UserStorage.profile
                when {
                    // A registered-date value under 3, or no cached profile, shows the
                    // insufficient-time dialog. Otherwise a verified email opens the review
                    // dialog, and an unverified one asks the user to verify.
                    profile?.checkRegisteredDate() ?: 0L < 3L -> activity.showDialogInsufficientRegisteredTime()
                    activity.checkVerifyEmail() -> activity.showDialogReviewEBook()
                    else -> activity.showConfirmVerifyEmailDialog()
                }
            }
        }
    }
}
