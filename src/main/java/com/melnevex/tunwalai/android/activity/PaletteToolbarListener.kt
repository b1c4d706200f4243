/*
 * Turns a generated Palette into toolbar styling and resumes the waiting coroutine with it. The
 * styling is white text, a white multiply tint, no gradient, and a background of the image's
 * vibrant colour.
 */
package com.melnevex.tunwalai.android.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette

import com.melnevex.shared.models.R

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PaletteToolbarListener(private val activity: StoryDetailActivityV3, private val continuation: Continuation<StoryDetailActivityV3.ToolbarProperties>) : Palette.PaletteAsyncListener {
    override fun onGenerated(palette: Palette?) {
        // getVibrantColor returns the given translucent black when no vibrant swatch exists; a
        // null palette leaves 0 for the background.
        val vibrantColor = palette?.getVibrantColor(ContextCompat.getColor(activity, R.color.transparent_black_percent_70))
        val properties = StoryDetailActivityV3.ToolbarProperties(
                textColor = Color.WHITE,
                colorFilter = PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY),
                gradientDrawable = null,
                bgDrawable = ColorDrawable(vibrantColor ?: 0x00000000)
        )

        continuation.resume(properties)
    }
}
