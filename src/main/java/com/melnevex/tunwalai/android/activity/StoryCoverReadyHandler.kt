/*
 * Styles the comic detail app bar from a cover bitmap. Palette work runs on the Default
 * dispatcher, then the results set the background, the title colour and the scroll listener.
 */
package com.melnevex.tunwalai.android.activity

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StoryCoverReadyHandler(
    private val activity: ComicDetailActivity,
    private val owner: StoryDetailImageListener,
    private val bitmap: Bitmap,
) {

    /**
     * Call from a main-thread coroutine: withContext returns to the caller's context before the
     * views are touched.
     */
    suspend fun run() {
        // Palette extraction runs off the main thread
        val toolbarProperties = withContext(Dispatchers.Default) {
            owner.getPalette(bitmap)
        } ?: return
        activity.binding.appBar.background = toolbarProperties.bgDrawable
        activity.binding.textViewTitleStory.setTextColor(toolbarProperties.textColor)
        activity.setAppBarListener(toolbarProperties.textColor)
    }
}
