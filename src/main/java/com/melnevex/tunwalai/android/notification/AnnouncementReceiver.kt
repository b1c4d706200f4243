/*
 * Turns a received broadcast into a launch of ConsiderActivity. It copies the web link, message,
 * inbox id and inbox type extras from the incoming intent onto the new one.
 */
package com.melnevex.tunwalai.android.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.melnevex.tunwalai.android.activity.launcher.ConsiderActivity

class AnnouncementReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // The new val is not in scope inside its own initializer, so every intent?. inside apply
        // reads the received broadcast intent.
        val intent = Intent(context, ConsiderActivity::class.java).apply {
            putExtra("ConsiderActivity.EXTRA_LINK_WEB_URL", intent?.getStringExtra("ConsiderActivity.EXTRA_LINK_WEB_URL"))
            // The message is read under the plain "message" key but stored under the activity's
            // key, so senders must use "message".
            putExtra("ConsiderActivity.EXTRA_MESSAGE", intent?.getStringExtra("message"))
            putExtra("inboxId", intent?.getStringExtra("inboxId"))
            putExtra("inboxType", intent?.getStringExtra("inboxType"))
            // NEW_TASK is required because a receiver's context is not an activity. CLEAR_TOP
            // finishes any activities above an existing ConsiderActivity in the task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context?.startActivity(intent)
    }
}
