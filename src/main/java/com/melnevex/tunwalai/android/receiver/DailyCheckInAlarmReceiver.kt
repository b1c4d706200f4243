/*
 * Handles a scheduled broadcast that may remind a signed-in user to check in for the day. It
 * returns early when no user id is stored or today's check-in is done, then tests the current time
 * against a window. Only then does it post a silent, high-priority notification; tapping it opens
 * ConsiderActivity with a dailycheckin deep link.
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

import java.time.LocalTime

class DailyCheckInAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // An empty or missing id means no signed-in user, so nothing is shown.
        if (UserStorage.melnevexIdOrNull.isNullOrEmpty()) return
        if (UserPref.isCheckedInToday(context)) return
        val timeNow = LocalTime.now()
        val startTime = LocalTime.of(21,0)
        val endTime = LocalTime.of(3,0)

        // isAfter and isBefore are strict, so both bounds of the tested range are inclusive.
        if(!timeNow.isAfter(startTime) && !timeNow.isBefore(endTime)){
            sendNotification(context)
        }
    }

    fun sendNotification(context: Context) {
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val pendingIntent = createPendingIntent(context)

        // Channels exist only from Android O. Creating the channel again with the same id on each
        // call does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "Daily CheckIn"
            val channel =
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
                    .apply{
                        setSound(null, null)
                    }
            mNotificationManager.createNotificationChannel(channel)
        }

        // This id must match the channel created above, or from O on the notification is not
        // shown.
        val mBuilder = NotificationCompat.Builder(context, "Daily CheckIn").apply {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(context.getString(R.string.text_notification_daily_checkin_title))
            setContentText(context.getString(R.string.text_notification_daily_checkin_message))
            setAutoCancel(true)
            setSound(null)
            setContentIntent(pendingIntent)
            // Priority and the builder's sound only apply below O; from O on, the channel's
            // importance and null sound decide.
            priority = NotificationCompat.PRIORITY_MAX
        }

        // The fixed id makes a repeated reminder replace the earlier one instead of stacking.
        mNotificationManager.notify(737, mBuilder.build())
    }

    fun createPendingIntent(context: Context): PendingIntent {
        val notificationIntent = Intent(context, ConsiderActivity::class.java).apply {
            putExtra(
                "ConsiderActivity.EXTRA_LINK_WEB_URL",
                "tunwalai://dailycheckin"
            )
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Request code 7315 differs from InboxAlarmReceiver's 2675, which keeps their pending
        // intents apart. FLAG_ONE_SHOT lets this one be used once.
        return PendingIntent.getActivity(
            context, 7315, notificationIntent,
            PendingIntentUtil.getFlag(PendingIntent.FLAG_ONE_SHOT)
        )
    }

    companion object {}
}
