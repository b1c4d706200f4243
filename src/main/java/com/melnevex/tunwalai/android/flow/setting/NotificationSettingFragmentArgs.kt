/*
 * Typed navigation arguments for NotificationSettingFragment, read from the fragment's argument
 * Bundle.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.os.Bundle
import androidx.navigation.NavArgs

data class NotificationSettingFragmentArgs(
    val fromNotificationSettingWarning: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NotificationSettingFragmentArgs {
            bundle.classLoader = NotificationSettingFragmentArgs::class.java.classLoader
            val __fromNotificationSettingWarning : Boolean
            // A missing key falls back to the constructor default, so an empty Bundle yields
            // fromNotificationSettingWarning = false.
            if (bundle.containsKey("fromNotificationSettingWarning")) {
                __fromNotificationSettingWarning = bundle.getBoolean("fromNotificationSettingWarning")
            } else {
                __fromNotificationSettingWarning = false
            }
            return NotificationSettingFragmentArgs(__fromNotificationSettingWarning)
        }
    }
}
