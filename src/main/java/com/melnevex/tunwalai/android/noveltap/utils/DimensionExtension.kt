package com.melnevex.tunwalai.android.noveltap.utils

import android.content.res.Resources

/**
 * dp to px with the system display density. dp and toDp give the exact Float, dpi and toPx
 * round down to Int.
 */
fun Int.dp(): Float = this * Resources.getSystem().displayMetrics.density

val Int.dp: Float
    get() = dp()

@JvmName("dpOf")
fun dp(value: Int): Float = value.dp()

@JvmName("dpiOf")
fun dpi(value: Int): Int = value.dp().toInt()

fun Int.toDp(): Float = dp()

@JvmName("toDpOf")
fun toDp(value: Int): Float = value.dp()

fun Int.toPx(): Int = dp().toInt()
