/*
 * Decides what follows the notification-setting warning. If the feature intro is not yet marked as
 * shown, it marks it and starts the intro from the main activity. Otherwise, a user with an
 * authorize model is moved on to privacy-policy navigation and the notification dismissal is
 * reported.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.dialog.notificationsetting.NotificationSettingWarningDialog
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref

internal class NotificationSettingWarningListener(private val activity: MainActivity) :
    NotificationSettingWarningDialog.Listener {

    override fun onNext() {
        val isIntroFeaturesAlreadyShow: Boolean =
            UserPref.isIntroFeaturesAlreadyShow(activity)
        if (!isIntroFeaturesAlreadyShow) {
            UserPref.setIsIntroFeaturesAlreadyShow(activity)
            activity.introNewFeature()
        } else {
            val userInfoModel: UserInfoModel? =
                AppConfig.getInstance().getUserInfoModel()
            if (userInfoModel?.getAuthorizeModel() != null) {
                activity.setupNavigateToPrivacyPolicyPDPA()
                activity.mainActivityViewModel.onNotiDismiss(true)
            }
        }
    }
}
