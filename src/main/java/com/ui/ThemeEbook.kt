/*
 * Holds the reader's font, background and divider-line colors and recomputes them from the stored
 * reader mode or from the vertical and dark flags. Callers invoke refresh and then read the three
 * properties, which only this class can set. Before the first refresh, the properties keep their
 * initial values.
 */
package com.ui

import android.content.Context
import com.melnevex.ebook.R
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.kotlin.getColorCode

class ThemeEbook {
    var fontColor = "#000000"
        private set
    var bgColor = "#ffffff"
        private set
    /**
     * bgColor as CSS reads it: eight hex digits are #RRGGBBAA there, not #AARRGGBB.
     */
    val cssBgColor: String
        get() = if (bgColor.length == 9) "#" + bgColor.substring(3) + bgColor.substring(1, 3) else bgColor
    var lineColor = "linear-gradient(to right, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.75), rgba(255, 255, 255, 0))"
        private set

    fun refresh(context: Context, isVertical: Boolean = false, dark: Boolean = false) {
        this.getReaderMode(context, isVertical, dark)
    }

    /**
     * In vertical layout the stored reader mode is ignored, and only the dark flag chooses between
     * two palettes. Otherwise modes 1 to 4 pick fixed palettes, and any other value, including 0
     * or an unknown mode, gets the same values as the light vertical case.
     */
    fun getReaderMode(context: Context, isVertical: Boolean, dark: Boolean) {
        val readerMode = SharePrefNovelUtils.getReaderMode(context)
        if (isVertical) {
            if (dark) {
                fontColor = "#b7b7b7"
                bgColor = context.getColorCode(R.color.colorWindowBackgroundDark)
                lineColor = getLineColorWhite()
            } else {
                fontColor = "#000000"
                bgColor = "#ffffff"
                lineColor = getLineColorBlack()
            }
            return
        }
        when (readerMode) {
            1 -> {
                fontColor = "#b7b7b7"
                bgColor = context.getColorCode(R.color.colorWindowBackgroundDark)
                lineColor = getLineColorWhite()
            }
            2 -> {
                fontColor = "#0c0702"
                bgColor = "#f8e9d9"
                lineColor = getLineColorBlack()
            }
            3 -> {
                fontColor = "#FFFFFF"
                bgColor = "#6E6E6E"
                lineColor = getLineColorWhite()
            }
            4 -> {
                fontColor = "#FFFFFF"
                // Among the literals here, only this one has nine characters, which is the form
                // cssBgColor reorders.
                bgColor = "#D9000000"
                lineColor = getLineColorWhite()
            }
            else -> {
                fontColor = "#000000"
                bgColor = "#ffffff"
                lineColor = getLineColorBlack()
            }
        }
    }
    /**
     * Both gradients fade from transparent at each edge to 0.75 alpha in the middle and differ
     * only in their RGB channels.
     */
    fun getLineColorBlack():String{
        return "linear-gradient(to right, rgba(0, 0, 0, 0), rgba(0, 0, 0, 0.75), rgba(0, 0, 0, 0))"
    }
    fun getLineColorWhite():String{
        return "linear-gradient(to right, rgba(255, 255, 255, 0), rgba(255, 255, 255, 0.75), rgba(255, 255, 255, 0))"
    }
}
