/*
 * Mutable character range with start and end offsets; offset() widens it in place, clamping start
 * at zero, and returns the same instance.
 */
package com.melnevex.library.writer.novel.editor

open class Selection(start: Int, end: Int) {
    private var mStart: Int = start
    private var mEnd: Int = end

    val start: Int
        get() = mStart

    val end: Int
        get() = mEnd

    val isEmpty: Boolean
        get() = mStart == mEnd

    /**
     * Example: [3, 5].offset(5, 2) becomes [0, 7]; end is never clamped.
     */
    fun offset(startOffset: Int, endOffset: Int): Selection {
        mStart = Math.max(0, mStart - startOffset)
        mEnd += endOffset
        return this
    }

    override fun toString(): String {
        return "[$mStart, $mEnd]"
    }
}
