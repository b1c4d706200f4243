/*
 * Colors the profile toolbar from the cover bitmap Glide loads. When the image is ready, a
 * coroutine suspends on palette generation, which ProfileBackgroundPaletteListener resumes. The
 * result's gradient goes behind the gradient image view, and its color tints the solid one.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

internal class ProfileImageCoverListener(private val fragment: ProfileFragment) :
    RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Work runs in the fragment's lifecycle scope, whose main dispatcher is where the view
        // updates below take place.
        fragment.lifecycleScope.launch {
            val palette = getBackgroundPalette(resource)
            fragment.binding.lProfileToolbar.imageViewGradient.background =
                palette.gradientDrawable
            // Tints the existing background drawable in place rather than replacing it.
            fragment.binding.lProfileToolbar.imageViewSolid.background.setTint(
                palette.bgColor
            )
        }
        // Returning false lets Glide go on to set the bitmap on its target as usual.
        return false
    }

    /**
     * Failures are not handled here; returning false keeps Glide's normal error handling.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean = false

    // Suspends until the palette has been generated; a null bitmap leaves it suspended.
    suspend fun getBackgroundPalette(resource: Bitmap?): ProfileFragment.Background =
        suspendCoroutine { continuation ->
            resource?.let { bitmap ->
                Palette.from(bitmap).generate(ProfileBackgroundPaletteListener(fragment, continuation))
            }
        }

}
