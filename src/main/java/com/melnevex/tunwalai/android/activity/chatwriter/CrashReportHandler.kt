/*
 * Hands any throwable it receives to Firebase Crashlytics to be recorded as a non-fatal exception.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object CrashReportHandler : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(cause)
    }
}
