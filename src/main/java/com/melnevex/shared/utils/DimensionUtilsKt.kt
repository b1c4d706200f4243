package com.melnevex.shared.utils

import android.content.res.Resources

/**
 * dp to px with the system display density: dp gives the exact Float, dpi truncates it to Int.
 */
fun Int.dp(): Float = this * Resources.getSystem().displayMetrics.density

val Int.dp: Float
    get() = dp()

@JvmName("dpOf")
fun dp(value: Int): Float = value.dp()

fun Int.dpi(): Int = dp().toInt()

val Int.dpi: Int
    get() = dpi()

@JvmName("dpiOf")
fun dpi(value: Int): Int = value.dpi()
