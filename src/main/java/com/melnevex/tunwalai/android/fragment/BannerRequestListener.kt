/*
 * Turns a loaded banner bitmap into a tint for the home header. When Glide delivers the bitmap, a
 * coroutine in the fragment's lifecycle scope waits for the Palette result from getPalette. It
 * then paints the fragment's banner, search and filter views with that color. Both Glide callbacks
 * return false, so Glide still handles the bitmap or the failure as it normally would.
 */
package com.melnevex.tunwalai.android.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.R

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerRequestListener(private val fragment: HomeFragment) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves failure handling to Glide, such as showing an error placeholder.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The coroutine is tied to the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed. Exceptions are printed instead of crashing the app.
        fragment.lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            val props = withContext(Dispatchers.Default) {
                getPalette(resource)
            }
            // Only bgDrawable is applied here. The other BannerProperties fields are built but not
            // read in this method.
            props.bgDrawable?.let { bgDrawable ->
                fragment.binding.vGradientBanner.vDominantColor.background = bgDrawable
                fragment.binding.vGradientBanner.vDominantColor.alpha = 0.2f

                val searchBgDrawable = ContextCompat.getDrawable(
                    fragment.requireContext(),
                    com.melnevex.tunwalai.android.dev.ezy.R.drawable.bg_round_search
                )
                // SRC_IN keeps the drawable's rounded shape but replaces its pixels with the
                // vibrant color. Because vSearch and vFilter get the same drawable instance, this
                // one filter tints both.
                searchBgDrawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    bgDrawable.color,
                    BlendModeCompat.SRC_IN
                )
                fragment.binding.vSearch.background = searchBgDrawable
                fragment.binding.vSearch.alpha = 0.3f
                fragment.binding.vFilter.background = searchBgDrawable
                fragment.binding.vFilter.alpha = 0.3f
            }
        }
        // Returning false lets Glide still put the bitmap into the target view.
        return false
    }

    /**
     * Wraps Palette's callback-based generate in a suspend function and resumes the caller with
     * BannerProperties: white text, a white MULTIPLY filter, no gradient, and a ColorDrawable of
     * the vibrant color.
     */
    suspend fun getPalette(bitmap: Bitmap?): HomeFragment.BannerProperties = suspendCoroutine { cont ->
        if (bitmap != null) {
            Palette.from(bitmap).generate { p: Palette? ->
                val context = fragment.context
                if (context != null) {
                    // getVibrantColor returns the given fallback resource color when the palette
                    // has no vibrant swatch. If the palette itself is null, bgColor is null and
                    // the drawable below gets 0.
                    val bgColor = p?.getVibrantColor(ContextCompat.getColor(context, R.color.transparent_black_percent_50))
                    cont.resume(
                        HomeFragment.BannerProperties(
                            Color.WHITE,
                            PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY),
                            null,
                            ColorDrawable(bgColor ?: 0)
                        )
                    )
                }
            }
        }
    }
}
