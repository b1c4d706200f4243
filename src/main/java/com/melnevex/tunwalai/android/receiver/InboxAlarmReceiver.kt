/*
 * Handles a scheduled broadcast that tells a signed-in user about waiting inbox items. When a user
 * id is stored and the inbox flag in preferences is set, it posts a silent, high-priority
 * notification on its own channel. Tapping it opens ConsiderActivity with the inbox item deep
 * link.
 */
package com.melnevex.tunwalai.android.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.PendingIntentUtil
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage

class InboxAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (UserStorage.melnevexIdOrNull.isNullOrEmpty()) return
        // The flag is read again on every broadcast; while it is false, nothing is posted.
        if (UserPref.hasItemInbox(context)) sendNotification(context)
    }

    fun sendNotification(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val pendingIntent = createPendingIntent(context)

        // The channel exists only from O on, and its null sound keeps the notification silent
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "Inbox Notification"
            val channel =
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
                    .apply{
                        setSound(null, null)
                    }
            notificationManager.createNotificationChannel(channel)
        }

        // The channel id here must equal the one created above, or from O on the notification is
        // dropped.
        val notificationBuilder = NotificationCompat.Builder(context, "Inbox Notification").apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(context.getString(R.string.text_notification_inbox_title))
            setContentText(context.getString(R.string.text_notification_inbox_message))
            setAutoCancel(true)
            setSound(null)
            setContentIntent(pendingIntent)
            priority = NotificationCompat.PRIORITY_MAX
        }

        // Id 726 is fixed, so a newer inbox notice replaces an earlier one rather than adding
        // another. It also differs from the daily check-in's 737, so the two do not replace each
        // other.
        notificationManager.notify(726, notificationBuilder.build())
    }

    fun createPendingIntent(context: Context): PendingIntent {
        val notificationIntent = Intent(context, ConsiderActivity::class.java).apply {
            putExtra(
                "ConsiderActivity.EXTRA_LINK_WEB_URL",
                "tunwalai://inbox/iteminbox"
            )
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // The request code keeps this pending intent apart from the daily check-in's.
        // FLAG_ONE_SHOT lets it be sent once.
        return PendingIntent.getActivity(
            context, 2675, notificationIntent,
            PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
        )
    }

    companion object {}
}
