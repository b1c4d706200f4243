/*
 * Handles the "next" action on the intro-feature bottom sheet. It closes the sheet and records
 * that the intro was shown. It may then move the main activity on to privacy-policy navigation and
 * report the notification dismissal.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.bottomsheet.IntroFeatureBottomSheet
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref

internal class IntroFeatureListener(
    private val sheet: IntroFeatureBottomSheet,
    private val activity: MainActivity
) : IntroFeatureBottomSheet.IntroFeatureListener {

    override fun onNext() {
        sheet.dismiss()
        UserPref.setIsIntroFeaturesAlreadyShow(activity)

        val userInfoModel: UserInfoModel? = AppConfig.getInstance().userInfoModel
        // Nothing more happens if there is no stored user info or it has no authorize model. It
        // also stops if the notification setting was never made.
        if (userInfoModel?.authorizeModel != null) {
            if (activity.mainActivityViewModel.notificationRepository.haveSetTheNotificationBefore()) {
                activity.setupNavigateToPrivacyPolicyPDPA()
                activity.mainActivityViewModel.onNotiDismiss(true)
            }
        }
    }
}
