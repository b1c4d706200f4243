/*
 * Gives Kotlin an extension property and Java a checkInternetAvailable function, both refreshing
 * InternetConnectionUtil's shared flag.
 */
package com.melnevex.shared.utils

import android.content.Context

val Context.isInternetAvailable: Boolean
    get() {
        return InternetConnectionUtil.isCurrentInternetAvailable(this)
    }

@JvmName("checkInternetAvailable")
fun isInternetAvailable(context: Context): Boolean {
    return InternetConnectionUtil.isCurrentInternetAvailable(context)
}
