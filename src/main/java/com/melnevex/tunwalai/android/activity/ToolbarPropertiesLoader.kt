package com.melnevex.tunwalai.android.activity

import android.graphics.Bitmap

private class ToolbarPropertiesLoader(private val target: StoryDetailPaletteTarget, private val resource: Bitmap) {
    /**
     * Suspends until the palette for this bitmap yields toolbar properties.
     */
    suspend fun load(): StoryDetailActivityV3.ToolbarProperties = target.getPalette(resource)
}
