/*
 * A Glide listener for the story cover bitmap that sets the app bar colours. If loading fails, it
 * falls back to a fixed text colour. If it succeeds, it launches StoryCoverReadyHandler on the
 * activity's main scope. getPalette turns Palette's asynchronous generation into a suspend call,
 * with ComicDetailPaletteListener resuming the continuation. Both callbacks return false, so Glide
 * still hands the result or error to its target.
 */
package com.melnevex.tunwalai.android.activity

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnevex.shared.models.R
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class StoryDetailImageListener(private val activity: ComicDetailActivity) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        // The fallback uses the day/night text colour, so the app bar stays readable without a
        // palette.
        activity.setAppBarListener(
            ContextCompat.getColor(
                activity,
                R.color.colorTextBlackDayNight
            )
        )
        return false
    }

    // Suspends until the palette listener resumes the continuation with the toolbar colours
    suspend fun getPalette(bitmap: Bitmap?): ComicDetailActivity.ToolbarProperties? =
        suspendCoroutine { continuation ->
            if (bitmap != null) {
                // Palette generation runs in the background and returns at once. The caller
                // resumes only when ComicDetailPaletteListener completes the continuation.
                Palette.from(bitmap)
                    .generate(
                        ComicDetailPaletteListener(
                            activity,
                            continuation
                        )
                    )
            }
        }

    override fun onResourceReady(
        bitmap: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The callback returns at once while the colour work runs inside the activity's main scope
        // and stops with it.
        activity.mainScope.launch {
            // Without a bitmap no palette can be generated, so the app bar keeps its colours.
            if (bitmap != null) {
                // The handler receives this listener, which provides getPalette, together with the
                // loaded bitmap.
                StoryCoverReadyHandler(
                    activity,
                    this@StoryDetailImageListener,
                    bitmap
                ).run()
            }
        }
        return false
    }

}

