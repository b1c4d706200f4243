/*
 * Handles push-token refreshes and incoming push messages. A changed token is sent to the backend
 * on an IO coroutine, and any failure there goes to Crashlytics. For a message, each display value
 * is filled from the data map first, then from the notification fields, then from the raw payload
 * bundle, and last from fixed defaults. A single notification is then posted, and its tap target
 * depends on the sender topic.
 */
package com.melnevex.tunwalai.android.firebase

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.appsflyer.FirebaseMessagingServiceListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.notification.AnnouncementReceiver
import com.melnevex.tunwalai.android.utils.PendingIntentUtil

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class ReceivedFirebaseMessagingService : FirebaseMessagingServiceListener() {

    private val userRepository by inject<UserRepository>()
    private val notificationRepository by inject<NotificationRepository>()
    private val deviceRepository by inject<DeviceRepository>()

    /**
     * Holds values for the latest message only; each onMessageReceived call overwrites them before
     * passing them to sendNotification.
     */
    private var message = ""
    private var link = ""
    private var title = ""
    private var body = ""

    /**
     * A SupervisorJob keeps one failed registration from cancelling the scope, so later token
     * refreshes still run.
     */
    private val job = SupervisorJob()
    private val supervisorScope = CoroutineScope(Dispatchers.IO + job)

    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        supervisorScope.launch(CoroutineExceptionHandler { _, throwable ->
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }) {
            // An unchanged token is skipped, so the same token is not registered twice.
            val tokenChanged = notificationRepository.currentFirebaseToken != token
            if (!tokenChanged || !notificationRepository.isNotificationEnabled || !userRepository.isAuthorized) return@launch

            val userId = userRepository.melnevexNumericId.toString()
            val deviceId = deviceRepository.getDeviceIdWithPrefixAndroid()
            val tokenBody = TokenBody(deviceId, token)
            notificationRepository.registerFirebaseToken(userId, tokenBody)
            // The token is stored only after registerFirebaseToken returns. If that call throws,
            // the handler records the error and the old token stays stored, so the next refresh
            // tries again.
            notificationRepository.currentFirebaseToken = token
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val data: Map<String, String> = remoteMessage.getData()
        message = getData(data, "message")
        link = getData(data, "link")
        title = getData(data, "title")
        body = getData(data, "body")

        // Read the raw payload bundle for values not exposed by RemoteMessage
        var bundle = Bundle()
        try {
            // Reads a private field by reflection. If this throws, the bundle stays empty and
            // every bundle getString below returns its default.
            val bundleField = RemoteMessage::class.java.getDeclaredField("mBundle")
            bundleField.isAccessible = true
            bundle = bundleField.get(remoteMessage) as Bundle
        } catch (_: Exception) {
        }

        // Message order is data "message", then data "body", then notification body, then bundle
        // "gcm.notification.message", then a fixed text.
        if (message == "")
            message = body
        if (message == "") message = remoteMessage.notification?.body
            ?: bundle.getString("gcm.notification.message", "นิยายที่ติดตามมีตอนใหม่แล้วนะ")
        if (link == "") link = remoteMessage.notification?.link?.toString()
            ?: bundle.getString("gcm.notification.link", "")
        if (link == "") {
            link =
                if (remoteMessage.from == "/topics/announcement") "" else "tunwalai://"
        }
        if (title == "") title = remoteMessage.notification?.title
            ?: bundle.getString("gcm.notification.title", getString(R.string.message_from_tunwalai))

        sendNotification(title, message, link, remoteMessage)
    }

    /**
     * Missing keys become "" so the checks above can test for emptiness with ==.
     */
    private fun getData(data: Map<String, String>, key: String) = data[key] ?: ""

    private fun sendNotification(
        title: String,
        content: String?,
        link: String?,
        remoteMessage: RemoteMessage,
    ) {
        val channelId = "TUNWALAI NOTIFICATION"
        // Messages from "/topics/announcement-tunwalai" are shown even when the user has disabled
        // notifications. All other messages are dropped in that case.
        val sendingStoryNotification = remoteMessage.from == "/topics/announcement-tunwalai"
        if (!notificationRepository.isNotificationEnabled && !sendingStoryNotification) return

        // This broadcast is only sent for messages that pass the check above.
        sendBroadcast(Intent("action_notification"))

        val pendingIntent: PendingIntent
        // Announcement taps go to a broadcast receiver. All other taps open ConsiderActivity with
        // the same link and inbox extras.
        if (remoteMessage.from == "/topics/announcement") {
            val intent = Intent(this, AnnouncementReceiver::class.java).apply {
                putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", link)
                putExtra("ConsiderActivity.EXTRA_MESSAGE", content)
                putExtra("inboxId", remoteMessage.data["inboxId"])
                putExtra("inboxType", remoteMessage.data["inboxType"])
            }
            pendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                intent,
                PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
            )
        } else {
            val intent = Intent(this, ConsiderActivity::class.java).apply {
                putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", link)
                putExtra("inboxId", remoteMessage.data["inboxId"])
                putExtra("inboxType", remoteMessage.data["inboxType"])
                putExtra("message", content)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
            )
        }

        // No sound is set here, and the channel below is also created without sound.
        val uri: Uri? = null
        val notificationBuilder = NotificationCompat.Builder(this)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content)
            .setAutoCancel(true)
            .setSound(uri)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX)

        val notificationManager = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Drop the "TUNWALAI" channel, then (re)create the channel used for these notifications
                deleteNotificationChannel("TUNWALAI")
                val channel = NotificationChannel(
                    channelId,
                    "Tunwalai Notification Channel",
                    NotificationManager.IMPORTANCE_HIGH
                ).apply { setSound(null, null) }
                createNotificationChannel(channel)
                notificationBuilder.setChannelId(channelId)
            }
        }

        // The fixed id 0 makes each new notification replace the previous one from this service.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any token registration still running when the service is destroyed.
        job.cancel()
    }

    companion object {}
}
