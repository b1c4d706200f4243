/*
 * Picks the dialog that follows a profile fetch when starting a review: Loading shows the
 * translucent dialog, and otherwise it hides that dialog and checks the stored profile rather than
 * the emitted value.
 */
package com.melnevex.tunwalai.android.flow.review

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.flow.FlowCollector

class InitValueProfileCollector(private val activity: AllReviewEBookActivity) : FlowCollector<Result<UserProfileModel>> {
    override suspend fun emit(value: Result<UserProfileModel>) {
        if (value is Result.Loading) {
            activity.translucentLoadingDialog.show()
        } else {
            activity.translucentLoadingDialog.dismiss()
            val profile = UserStorage.profile
            // A missing profile counts as 0 and so always takes this branch, as does any
            // checkRegisteredDate result below 3, such as 2.
            if ((profile?.checkRegisteredDate() ?: 0L) < 3L) {
                activity.showDialogInsufficientRegisteredTime()
            } else {
                if (activity.checkVerifyEmail()) {
                    activity.showDialogReviewEBook()
                } else {
                    activity.showConfirmVerifyEmailDialog()
                }
            }
        }
    }
}
