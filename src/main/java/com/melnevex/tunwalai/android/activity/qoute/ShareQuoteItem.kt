package com.melnevex.tunwalai.android.activity.qoute

import androidx.annotation.DrawableRes

/**
 * Models the three kinds of background entries: a photo-picker entry, a story image by URL, and a
 * preset drawable, each tagged with its Type.
 */
sealed class ShareQuoteItem(val type: Type) {

    class PickPhoto : ShareQuoteItem(type = Type.PICK_PHOTO)

    class StoryPhoto(val imageUrl: String) : ShareQuoteItem(type = Type.STORY_PHOTO)

    class BackgroundPhoto(@DrawableRes val background: Int) : ShareQuoteItem(Type.BACKGROUND_PHOTO)

    /**
     * Follows enum declaration order: PICK_PHOTO 0, STORY_PHOTO 1, BACKGROUND_PHOTO 2; reordering
     * the enum changes these values.
     */
    fun getTypeOrdinal() = type.ordinal

    enum class Type {
        PICK_PHOTO,
        STORY_PHOTO,
        BACKGROUND_PHOTO
    }
}
