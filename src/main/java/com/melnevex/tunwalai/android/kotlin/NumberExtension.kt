package com.melnevex.tunwalai.android.kotlin

/**
 * Receiver forms of isNullOrZero(integer) and isEven(number).
 */
fun Int?.isNullOrZero(): Boolean = isNullOrZero(this)

fun Int.isEven(): Boolean = isEven(this)
