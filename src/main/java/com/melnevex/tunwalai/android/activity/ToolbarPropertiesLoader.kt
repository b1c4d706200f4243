/*
 * Suspends on target.getPalette for the bitmap and returns the toolbar properties it yields.
 */
package com.melnevex.tunwalai.android.activity

import android.graphics.Bitmap

private class ToolbarPropertiesLoader(private val target: StoryDetailPaletteListener, private val resource: Bitmap) {
    suspend fun load(): StoryDetailActivityV3.ToolbarProperties = target.getPalette(resource)
}
