/*
 * Gives NotificationSettingFragment its navigation target: the one companion function wraps the
 * generated action id in an ActionOnlyNavDirections, so this navigation passes no arguments.
 */
package com.melnevex.tunwalai.android.flow.setting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.melnevex.tunwalai.android.dev.ezy.R

/** The actions of navigation_notification_setting that leave NotificationSettingFragment. */
class NotificationSettingFragmentDirections private constructor() {
    companion object {
        fun actionNotificationSettingFragmentToNavigationAllowNotificationWarning(): NavDirections =
            ActionOnlyNavDirections(R.id.action_notificationSettingFragment_to_navigationAllowNotificationWarning)
    }
}
