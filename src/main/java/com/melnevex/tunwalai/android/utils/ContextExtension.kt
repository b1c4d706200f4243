/*
 * Extension helpers on Context for screen size, alert dialogs, toasts, dimensions and a one-shot
 * vibration. Java-facing names are fixed with @JvmName where the compiled signatures would
 * otherwise clash.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.melnevex.tunwalai.android.kotlin.getHttpErrorMessage

/**
 * A screen of at least "large" size class (tablets).
 */
val Context.isLargeScreen: Boolean
    get() = (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

/**
 * The property getter is compiled as isLargeScreen(Context), the same JVM signature as this
 * function, so the function is renamed.
 */
@JvmName("checkLargeScreen")
fun Context.isLargeScreen(): Boolean = isLargeScreen

/**
 * A plain message dialog with one OK button.
 */
fun Context.justAlert(message: String?) {
    // A null message shows an empty dialog. The OK button has no listener and just dismisses the
    // dialog.
    AlertDialog.Builder(this)
        .setMessage(message ?: "")
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

fun Context.justAlert(throwable: Throwable) {
    // The dialog text is whatever getHttpErrorMessage derives from the throwable.
    justAlert(throwable.getHttpErrorMessage())
}

/**
 * Renamed because it would compile to the same static signature as the Context.justAlert(String?)
 * extension.
 */
@JvmName("justAlertMessage")
fun justAlert(context: Context, message: String?) {
    context.justAlert(message)
}

@JvmName("justAlertMessageRes")
fun justAlert(context: Context, @StringRes messageRes: Int) {
    context.justAlert(context.getString(messageRes))
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showLongToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * Returns px, already scaled from the resource's unit.
 */
fun Context.getDimension(@DimenRes resId: Int): Float = resources.getDimension(resId)

/**
 * Vibrates once for the given milliseconds, when the device has a vibrator.
 */
@Suppress("DEPRECATION")
fun Context.createVibratorOneShot(milliseconds: Long) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    // Returns silently when the service is missing or the device has no vibrator.
    if (!vibrator.hasVibrator()) return
    // API 26 and up use a VibrationEffect at the default amplitude; older versions fall back to
    // the deprecated duration-only call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        vibrator.vibrate(milliseconds)
    }
}
