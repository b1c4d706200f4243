package com.melnevex.shared.utils.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/**
 * The drawable of the given id (vector drawables included); throws Resources.NotFoundException
 * when there is none.
 */
fun Context.retrieveDrawable(@DrawableRes id: Int): Drawable {
    return AppCompatResources.getDrawable(this, id)
        ?: throw Resources.NotFoundException("Drawable not found: $id")
}
