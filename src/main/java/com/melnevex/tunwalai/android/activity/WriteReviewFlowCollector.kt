/*
 * Collects profile-loading results before a new review is written. It shows the loading dialog
 * while loading, then checks registration time and email verification from the stored profile
 * before opening the e-book review dialog.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

internal class WriteReviewFlowCollector(
   private val activity: ComicDetailActivity
) : FlowCollector<Result<UserProfileModel>> {

    override suspend fun emit(result: Result<UserProfileModel>) {
        when (result) {
            is Result.Loading -> activity.translucentLoadingDialog.show()
            else -> {
                activity.translucentLoadingDialog.dismiss()
                val profile = UserStorage.profile
                // A missing profile counts as 0, so a value below 3 or no profile at all shows the
                // insufficient-time dialog.
                if ((profile?.checkRegisteredDate() ?: 0L) < 3L) {
                    activity.showDialogInsufficientRegisteredTime()
                } else {
                    // An unverified email gets the verification prompt instead of the review
                    // dialog.
                    if (activity.checkVerifyEmail()) {
                        activity.showDialogReviewEBook()
                    } else {
                        activity.showConfirmVerifyEmailDialog()
                    }
                }
            }
        }

    }
}
