/*
 * Signs the current user out on the IO dispatcher in two phases. First it tries to unregister this
 * device's push token with the server. Then it clears local notification state and the
 * announcement topic, and finally wipes user data and restarts the launcher activity. A failure in
 * either phase is recorded to Crashlytics and does not stop the later steps, but nothing runs when
 * no user id is stored.
 */
package com.melnevex.tunwalai.android.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.AppLauncherUtils
import com.melnevex.tunwalai.android.utils.SharePrefUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SignOutManager : KoinComponent {
    val notificationRepository: NotificationRepository by inject()

    suspend fun signOut(activity: Activity): Unit = withContext(Dispatchers.IO) {
        // With no stored id the whole sign-out is skipped, including doSignOut, so the app stays
        // on its current screen.
        val id = UserStorage.getMelnevexIdOrNull() ?: return@withContext
        // Server unregistration is best-effort: an exception is only recorded, so local cleanup
        // still runs when the request fails.
        try {
            val firebaseToken = notificationRepository.currentFirebaseToken
            val body = TokenBody(AppConfig.getInstance().deviceIdWithPrefixAndroid, firebaseToken)
            notificationRepository.unregisterFirebaseToken(id, body)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        try {
            // Clear the notification bar on sign out
            Util.clearAllNotification(activity)

            SharePrefUtil.setNotificationEnabled(activity, false)
            SharePrefUtil.removeSetTheNotificationBefore(activity)
            SharePrefUtil.removeUseInboxForTheFirstTime(activity)
            SharePrefUtil.setUseNewNotificationFlag(activity, false)
            SharePrefUtil.saveCurrentFirebaseToken(activity, "")
            UserPref.setNotifyUpdateNewStory(activity.applicationContext, id, false)
            FirebaseMessaging.getInstance()
                    .unsubscribeFromTopic("announcement")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            doSignOut(activity)
        }
    }

    fun doSignOut(context: Context) {
        // The launcher type is read before user data is cleared and before the launcher is reset
        // to DEFAULT, so the restart targets the launcher class that is currently active.
        val currentType = AppLauncherUtils.Type.getType(AppLauncherUtils.getCurrentLauncherClass())
        Util.clearUserData(context)
        val intent = Intent(context, currentType.klass).apply {
            flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)
        AppLauncherUtils.setAppLauncher(AppLauncherUtils.Type.DEFAULT)
    }
}
