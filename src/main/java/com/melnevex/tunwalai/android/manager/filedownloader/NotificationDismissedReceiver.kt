/*
 * Handles a broadcast by reading the int "notificationId" extra, which defaults to 0 when absent;
 * a null intent is ignored.
 */
package com.melnevex.tunwalai.android.manager.filedownloader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationDismissedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.getIntExtra("notificationId", 0)
    }
}
