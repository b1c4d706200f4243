/*
 * Acts as a launcher that starts MainActivity and then finishes itself. In attachBaseContext it
 * forces day or night mode from NightModeUtils. In onCreate it logs the theme to Firebase
 * Analytics and AppsFlyer, queues a background job that marks a notification inbox item as read,
 * and works out one deep link from the intent. Each later link source overrides the earlier ones:
 * the web URL extra, then an inbox fallback, then VIEW data, then EXTRA_LINK, then a non-empty FCM
 * link. An inbox link opens the mailbox tab in a fresh task. Any other link is passed on with its
 * source and message.
 */
package com.melnevex.tunwalai.android.activity.launcher

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.net.toUri
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.data.worker.MarkInboxAsReadWorker
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.NightModeUtils
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

@SuppressLint("Registered")
open class ConsiderActivity : AppCompatActivity() {

    /**
     * Queues work only when the inbox id parses as an Int and the stored numeric id is not -1. The
     * notification type falls back to Message when the lookup throws.
     */
    private fun markInboxAsRead() {
        // A missing extra gives null through the safe calls, and a value such as "12a" throws
        // NumberFormatException, which is caught and also gives null, so nothing is queued.
        val inboxId = try {
            intent?.getStringExtra(FCM_INBOX_ID)?.toInt()
        } catch (ex: Exception) {
            null
        }
        val inboxType = try {
            NotificationType.getFromType(intent?.getStringExtra(FCM_INBOX_TYPE))
        } catch (ex: Exception) {
            NotificationType.Message
        }
        val melnevexId = AppConfig.getInstance().melnevexNumericId

        if (inboxId != null && melnevexId != -1) {
            val input = workDataOf(
                "key_melnevex_numeric_id" to melnevexId,
                "key_inbox_id" to inboxId,
                "key_notification_type" to inboxType.id
            )

            val markNotiAsReadWork = OneTimeWorkRequestBuilder<MarkInboxAsReadWorker>()
                .addTag("tag_mark_input_as_read")
                .setInputData(input)
                .build()
            // APPEND_OR_REPLACE under one unique name chains the requests so they run one after
            // another, and a later launch does not replace a pending one, only a failed chain.
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                "name_mark_inbox_as_read",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                markNotiAsReadWork
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme string itself is the event name sent to both analytics calls.
        val theme = if (NightModeUtils.isNightMode) "night_theme" else "day_theme"

        FirebaseAnalytics.getInstance(this)
            .logEvent(theme, null);


        AppsFlyerLib.getInstance()
            .trackEvent(this, theme, emptyMap())

        // This runs before launchMainActivity, which finishes the activity and strips the link
        // extras. The inbox extras it reads are never removed.
        markInboxAsRead()
        launchMainActivity()
    }

    private fun launchMainActivity() {
        val link = intent.getStringExtra(EXTRA_LINK_WEB_URL) ?: ""
        val inboxId = intent.getStringExtra(FCM_INBOX_ID)
        val uriDeepLink = intent.data

        var lastLink = link

        if (lastLink.isEmpty() && inboxId.isNullOrEmpty().not()) {
            lastLink = "tunwalai://inbox"
        }

        if (uriDeepLink != null && Intent.ACTION_VIEW == intent.action) {
            lastLink = uriDeepLink.toString()
        }


        if (intent.getExtras() != null) {
            if (intent.getExtras()?.containsKey(EXTRA_LINK) == true) {
                lastLink = intent.getExtras()?.getString(EXTRA_LINK) ?: "tunwalai://"
                intent.removeExtra(EXTRA_LINK)
            }

            // The FCM link replaces lastLink only when it is non-empty, but the key is removed
            // either way.
            if (intent.getExtras()?.containsKey(FCM_LINK) == true) {
                val fcmLink = intent.getExtras()?.getString(FCM_LINK)
                if (!fcmLink.isNullOrEmpty()) {
                    lastLink = fcmLink
                }
                intent.removeExtra(FCM_LINK)
            }
        }

        // An empty lastLink parses to a URI with no host, so it takes the non-inbox branch below.
        val uri = try {
            lastLink.toUri()
        } catch (e: Exception) {
            "tunwalai://".toUri()
        }

        // The last path segment chooses the mailbox sub-tab: Announce or Item when it matches
        // their type string, otherwise Message, including when there is no path at all.
        if (uri.host == "inbox") {
            val intent = Intent(this, MainActivity::class.java)
            if (uri.lastPathSegment == NotificationType.Announce.type) {
                intent.putExtra(
                    "key_target_tab",
                    TunwalaiNavigationView.Tab.MAILBOX(TunwalaiNavigationView.SubTab(NotificationType.Announce.type))
                )

            } else if (uri.lastPathSegment == NotificationType.Item.type) {
                intent.putExtra(
                    "key_target_tab",
                    TunwalaiNavigationView.Tab.MAILBOX(TunwalaiNavigationView.SubTab(NotificationType.Item.type))
                )
            } else {
                intent.putExtra(
                    "key_target_tab",
                    TunwalaiNavigationView.Tab.MAILBOX(TunwalaiNavigationView.SubTab(NotificationType.Message.type))
                )
            }
            // The web URL extra here carries the original intent data, not lastLink, so it is null
            // unless the launch intent had data.
            val uriNoti = this.intent.data

            intent.putExtra(EXTRA_LINK_WEB_URL, uriNoti?.toString())
            // Together these flags clear any existing task, so MainActivity starts as the root of
            // a new one.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            // The source is NOTIFICATION whenever a non-empty inboxId extra was present, and
            // EXTERNAL otherwise.
            intent.putExtra(
                EXTRA_SOURCE, if (inboxId.isNullOrEmpty()) {
                    AmplitudeTrackingController.EventSource.EXTERNAL
                } else {
                    AmplitudeTrackingController.EventSource.NOTIFICATION
                }
            )
            intent.putExtra(EXTRA_MESSAGE, this.intent.getStringExtra(EXTRA_MESSAGE))
            // lastLink can be an empty string when no source supplied a link.
            intent.putExtra(EXTRA_LINK_WEB_URL, lastLink)
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(setupTheme(newBase))
    }

    /**
     * Sets the app-wide default night mode and also returns a context whose configuration carries
     * the matching uiMode. Example: when isNightMode is true, the default becomes MODE_NIGHT_YES
     * and uiMode becomes UI_MODE_NIGHT_YES.
     */
    fun setupTheme(baseContext: Context): Context {
        val config = baseContext.getResources().getConfiguration()

        val currentNightMode = if (NightModeUtils.isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            Configuration.UI_MODE_NIGHT_YES
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            Configuration.UI_MODE_NIGHT_NO
        }
        val newConfig = Configuration(config)
        newConfig.uiMode = currentNightMode

        return baseContext.createConfigurationContext(newConfig);
    }

    /**
     * inboxId, inboxType and link are plain keys read from notification extras. The prefixed keys
     * are for intents built inside the app, and they are reused on the intent sent to
     * MainActivity.
     */
    companion object {
        const val FCM_INBOX_ID = "inboxId"

        const val FCM_INBOX_TYPE = "inboxType"
        private const val FCM_LINK = "link"
        const val EXTRA_MESSAGE = "ConsiderActivity.EXTRA_MESSAGE"
        const val EXTRA_LINK = "ConsiderActivity.EXTRA_LINK"
        const val EXTRA_LINK_WEB_URL = "ConsiderActivity.EXTRA_LINK_WEB_URL"
        const val EXTRA_SOURCE = "extra_source"
    }

}
