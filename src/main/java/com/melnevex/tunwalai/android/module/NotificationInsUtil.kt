/*
 * Returns the default FirebaseMessaging instance through one shared object, for callers that need
 * push messaging.
 */
package com.melnevex.tunwalai.android.module

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

object NotificationInsUtil {

    fun getMessagingIns(context: Context): FirebaseMessaging {
        return FirebaseMessaging.getInstance()
    }
}
