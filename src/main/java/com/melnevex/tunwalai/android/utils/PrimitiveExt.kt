/*
 * Nullable number and boolean extensions that return the value, or a fallback (zero, false, true
 * or the given one) when it is null.
 */
package com.melnevex.tunwalai.android.utils

fun Int?.orZero(): Int = this ?: 0

fun Int?.orElse(value: Int): Int = this ?: value

fun Float?.orZero(): Float = this ?: 0f

fun Float?.orElse(value: Float): Float = this ?: value

fun Long?.orZero(): Long = this ?: 0L

fun Long?.orElse(value: Long): Long = this ?: value

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true
