package com.melnevex.tunwalai.android.utils

import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Sets the start drawable and keeps the other compound drawables; 0 removes it.
 */
fun TextView.drawableStart(@DrawableRes resId: Int) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        if (resId != 0) androidx.core.content.ContextCompat.getDrawable(context, resId) else null,
        drawables[1],
        drawables[2],
        drawables[3]
    )
}

/**
 * Sets the end drawable and keeps the other compound drawables; 0 removes it.
 */
fun TextView.drawableEnd(@DrawableRes resId: Int) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        drawables[0],
        drawables[1],
        if (resId != 0) androidx.core.content.ContextCompat.getDrawable(context, resId) else null,
        drawables[3]
    )
}

/**
 * Sets the start drawable at its own size and keeps the other compound drawables; null removes
 * it.
 */
fun TextView.drawableStart(drawable: android.graphics.drawable.Drawable?) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3])
}
