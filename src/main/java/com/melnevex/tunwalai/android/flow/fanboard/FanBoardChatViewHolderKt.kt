/*
 * Inflates a layout using this ViewGroup as the parent for layout params, and attaches only when
 * attachToRoot is true.
 */
package com.melnevex.tunwalai.android.flow.fanboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(
    @LayoutRes layoutId: Int,
    attachToRoot: Boolean = false
): View {
    return LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}
