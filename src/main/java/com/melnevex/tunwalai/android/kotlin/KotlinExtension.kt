/*
 * Treats null and zero alike, returning true for either.
 */
package com.melnevex.tunwalai.android.kotlin

fun isNullOrZero(integer: Int?): Boolean {
    return integer == null || integer == 0
}
