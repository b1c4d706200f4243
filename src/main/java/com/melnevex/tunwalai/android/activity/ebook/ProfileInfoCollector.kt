/*
 * Reacts to profile info results for the ebook detail screen. A loading result shows the
 * translucent loader, and any other result, success or not, dismisses it and then picks which
 * dialog to show.
 */
package com.melnevex.tunwalai.android.activity.ebook

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileInfoCollector(private val activity: EbookDetailActivityV2): FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        when(value) {
            is Result.Loading -> activity.translucentLoading.show()
            else -> {
                activity.translucentLoading.dismiss()

                // A missing profile counts as 0, so it is treated as too new, and any value under
                // 3 stops the flow here.
                if (UserStorage.profile?.checkRegisteredDate() ?: 0L < 3) {
                    activity.showDialogInsufficientRegisteredTime()
                    return
                }

                // With a verified email the review dialog opens; otherwise the user is first asked
                // to verify it.
                if (activity.checkVerifyEmail()) activity.showDialogReviewEBook() else activity.showConfirmVerifyEmailDialog()
            }
        }
    }
}
