/*
 * Turns a generated palette into the profile background and resumes the waiting coroutine with it.
 * The vibrant swatch wins, then the dominant one, then a fixed default color, and the chosen color
 * also feeds the fragment's gradient drawable.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.graphics.Color
import androidx.palette.graphics.Palette
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ProfileBackgroundPaletteListener(
    private val fragment: ProfileFragment,
    private val continuation: Continuation<ProfileFragment.Background>,
) : Palette.PaletteAsyncListener {

    override fun onGenerated(palette: Palette?) {
        val defaultColor = Color.parseColor("#FDEBDD")
        // A null palette skips both swatch lookups and uses the default directly.
        val bgColor: Int = palette?.getVibrantColor(palette.getDominantColor(defaultColor))
            ?: defaultColor
        val solidColor = fragment.getGradientDrawable(bgColor)
        continuation.resume(ProfileFragment.Background(solidColor, bgColor))
    }
}
