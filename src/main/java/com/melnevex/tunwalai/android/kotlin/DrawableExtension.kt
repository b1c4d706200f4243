/*
 * Builds a rounded-corner drawable from a bitmap resource, passing the corner radius through toDp
 * before it is applied.
 */
package com.melnevex.tunwalai.android.kotlin

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.melnevex.tunwalai.android.noveltap.utils.toDp

fun Resources.getRoundedCornerDrawable(resId: Int, radius: Int): Drawable {
    // Decodes the full bitmap on each call, and nothing is cached.
    val roundedDrawable = RoundedBitmapDrawableFactory.create(
        this,
        BitmapFactory.decodeResource(this, resId)
    )
    roundedDrawable.cornerRadius = radius.toDp()
    return roundedDrawable
}
