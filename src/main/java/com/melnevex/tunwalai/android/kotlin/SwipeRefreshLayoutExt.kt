/*
 * Sets a SwipeRefreshLayout's refresh spinner to a single color, the app's accent color.
 */
package com.melnevex.tunwalai.android.kotlin

import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.melnevex.tunwalai.android.dev.ezy.R

fun SwipeRefreshLayout.applyAccentColorScheme() {
    val accentColor: Int = ContextCompat.getColor(context, R.color.colorAccent)
    // Passing only one color means every spinner arc uses it.
    this.setColorSchemeColors(accentColor)
}
