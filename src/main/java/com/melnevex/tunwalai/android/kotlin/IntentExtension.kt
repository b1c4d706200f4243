/*
 * Checks whether some installed activity resolves this intent.
 */
package com.melnevex.tunwalai.android.kotlin

import android.content.Intent
import android.content.pm.PackageManager

fun Intent.isAppInstalled(packageManager: PackageManager): Boolean {
    return resolveActivityInfo(packageManager, 0) != null
}
