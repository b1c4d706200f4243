package com.melnevex.tunwalai.android.ktx

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Appends the drawable as an icon span, followed by a space. Width and height are in dp; -1 keeps
 * the drawable's own size. A drawable that cannot be loaded appends nothing.
 */
fun SpannableStringBuilder.icon(
    context: Context,
    @DrawableRes drawableId: Int,
    width: Int = -1,
    height: Int = -1,
    alignment: Int = IconSpan.ALIGN_BOTTOM
): SpannableStringBuilder {
    val drawable = ContextCompat.getDrawable(context, drawableId) ?: return this
    val metrics = context.resources.displayMetrics
    val w = if (width > 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), metrics).toInt() else drawable.intrinsicWidth
    val h = if (height > 0) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height.toFloat(), metrics).toInt() else drawable.intrinsicHeight
    drawable.setBounds(0, 0, w, h)
    val start = length
    append(" ")
    setSpan(IconSpan(drawable, alignment), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    append(" ")
    return this
}

/**
 * The drawable at its own size, with the given alignment.
 */
fun SpannableStringBuilder.icon(
    context: Context,
    @DrawableRes drawableId: Int,
    align: Int
): SpannableStringBuilder = icon(context, drawableId, -1, -1, align)
