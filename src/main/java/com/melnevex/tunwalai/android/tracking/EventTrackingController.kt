/*
 * Sends analytics events to Firebase Analytics through two static helpers. One logs an event with
 * type, link and id string parameters, and the other logs an event with no parameters. Both
 * quietly do nothing without a Context.
 */
package com.melnevex.tunwalai.android.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class EventTrackingController {

    companion object {
        fun trackEventToFirebase(
            context: Context?,
            eventName: String?,
            type: String?,
            link: String?,
            id: String?
        ) {
            // A null context means nothing is logged at all, rather than a crash.
            context ?: return
            val param = Bundle()
            param.putString("type", type)
            param.putString("link", link)
            param.putString("id", id)
            // A null eventName is logged as an event named "empty". Null type, link or id values
            // are stored as null entries in the Bundle.
            FirebaseAnalytics.getInstance(context).logEvent(eventName ?: "empty", param)
        }

        fun trackOpenScreenToFirebase(context: Context?, eventName: String?) {
            context ?: return
            val param = Bundle()
            FirebaseAnalytics.getInstance(context).logEvent(eventName ?: "empty", param)
        }
    }
}
