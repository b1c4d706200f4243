/*
 * Acts as the async callback for palette generation and resumes a suspended coroutine with toolbar
 * styling. The text colour is always white with a white multiply filter. Only the background
 * colour depends on the palette.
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

internal class ComicDetailPaletteListener(
    private val activity: ComicDetailActivity,
    private val continuation: Continuation<ComicDetailActivity.ToolbarProperties>,
) : Palette.PaletteAsyncListener {

    override fun onGenerated(palette: Palette?) {
        val transparentColor = ContextCompat.getColor(activity, R.color.transparent_black_percent_70)
        // getVibrantColor returns the 70% transparent black when no vibrant swatch exists; a null
        // palette yields null instead.
        val defaultNavigationColor = palette?.getVibrantColor(transparentColor)

        // The continuation is resumed exactly once per callback; a second resume of the same
        // continuation would throw IllegalStateException. With a null palette the background
        // becomes colour 0, fully transparent.
        continuation.resume(
            ComicDetailActivity.ToolbarProperties(
                Color.WHITE,
                PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY),
                null,
                ColorDrawable(defaultNavigationColor ?: 0),
            ),
        )
    }
}
