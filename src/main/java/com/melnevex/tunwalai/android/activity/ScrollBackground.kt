package com.melnevex.tunwalai.android.activity

import android.view.View
import androidx.annotation.DrawableRes

/**
 * Sets the background drawable of a reader's scroll button; its bounds are animated afterwards.
 */
internal fun View.setScrollBG(@DrawableRes resId: Int) {
    setBackgroundResource(resId)
}
