/*
 * Acts as a Glide bitmap listener that colours the story detail app bar from the loaded cover. If
 * the load fails, the app bar listener gets a fixed day/night text colour. If it succeeds, palette
 * extraction runs on Dispatchers.Default inside the activity's mainScope, and the resulting
 * background drawable and text colour go to the app bar, the title and the app bar listener.
 * getPalette turns the callback-based Palette API into a suspend call by passing its continuation
 * to PaletteToolbarListener.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class StoryDetailPaletteListener(private val activity: StoryDetailActivityV3) : RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        activity.setAppBarListener(ContextCompat.getColor(activity, R.color.colorTextBlackDayNight))
        // Returning false lets Glide go on to update the target as usual.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        activity.mainScope.launch {
            val toolBarProperties = withContext(Dispatchers.Default) {
                getPalette(resource)
            }

            activity.binding.appBar.background = toolBarProperties.bgDrawable
            activity.binding.textViewTitleStory.setTextColor(toolBarProperties.textColor)
            activity.setAppBarListener(toolBarProperties.textColor)
        }
        // Returning false leaves it to Glide to set the bitmap on the target, while colouring
        // carries on in the launched coroutine.
        return false
    }

    // Resumes once the palette has been generated from the bitmap
    suspend fun getPalette(bitmap: Bitmap?): StoryDetailActivityV3.ToolbarProperties = suspendCoroutine {
        bitmap?.let { bitmapW ->
            Palette.from(bitmapW).generate(PaletteToolbarListener(activity, it))
        }
    }
}
