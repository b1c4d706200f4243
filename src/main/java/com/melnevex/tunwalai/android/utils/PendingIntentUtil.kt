/*
 * Adds FLAG_IMMUTABLE on API 23 and newer, keeping the caller's other flags; older versions get
 * the flag unchanged.
 */
package com.melnevex.tunwalai.android.utils

import android.app.PendingIntent
import android.os.Build

object PendingIntentUtil {
    fun getFlag(flag: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag or PendingIntent.FLAG_IMMUTABLE
        } else {
            flag
        }
    }
}
