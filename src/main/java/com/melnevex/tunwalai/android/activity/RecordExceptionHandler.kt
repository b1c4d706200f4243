/*
 * Sends any throwable passed to it to Firebase Crashlytics as a recorded non-fatal exception.
 */
package com.melnevex.tunwalai.android.activity

import com.google.firebase.crashlytics.FirebaseCrashlytics

object RecordExceptionHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

}
