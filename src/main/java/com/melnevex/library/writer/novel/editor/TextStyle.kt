/*
 * Maps each supported text style to the span class used for type lookups, and builds a new span of
 * that class on every getSpan call.
 */
package com.melnevex.library.writer.novel.editor

import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import com.melnevex.library.writer.novel.spans.BoldSpan
import com.melnevex.library.writer.novel.spans.ItalicSpan

enum class TextStyle(val classType: Class<out CharacterStyle>) {
    BOLD(BoldSpan::class.java),
    ITALIC(ItalicSpan::class.java);

    fun getSpan(): StyleSpan? {
        return when (this) {
            BOLD -> BoldSpan()
            ITALIC -> ItalicSpan()
        }
    }

    /**
     * Produces the same text as the constant's name.
     */
    override fun toString(): String {
        return when (this) {
            BOLD -> "BOLD"
            ITALIC -> "ITALIC"
        }
    }
}
