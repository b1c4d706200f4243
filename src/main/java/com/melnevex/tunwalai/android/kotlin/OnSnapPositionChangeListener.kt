/*
 * Single-method callback that receives a snap position as an Int.
 */
package com.melnevex.tunwalai.android.kotlin

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
