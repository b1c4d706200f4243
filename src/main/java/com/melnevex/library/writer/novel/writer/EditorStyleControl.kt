/*
 * Attaches spans to a character range of an Editable: three alignments, a first-line indent, two
 * header levels, and bold or italic. The methods are standalone and keep no state; each one checks
 * start < end first, so an empty or reversed range leaves the text unchanged. Each call adds a new
 * span object, so spans already covering the range stay, and repeated calls over the same range
 * stack spans.
 */
package com.melnevex.library.writer.novel.writer

import android.graphics.Typeface
import android.text.Editable
import android.text.Layout
import android.text.Spanned
import android.text.style.AlignmentSpan
import com.melnevex.library.writer.novel.editor.TextStyle
import com.melnevex.library.writer.novel.spans.HeaderSpan
import com.melnevex.library.writer.novel.spans.IndentSpan
import com.melnevex.library.writer.novel.spans.SubHeaderSpan

class EditorStyleControl {

    /**
     * ALIGN_NORMAL follows the text direction, so this is left alignment only for left-to-right
     * text.
     */
    fun alignLeftValid(editable: Editable, start: Int, end: Int) {

        if(start < end){
            editable.run {
                // INCLUSIVE_INCLUSIVE lets text typed at either edge of the range pick up the
                // alignment, so a paragraph keeps it while being edited.
                setSpan(
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }
    }

    fun alignCenterValid(editable: Editable, start: Int, end: Int) {

        if(start < end){
            editable.run {
                setSpan(
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

    }

    /**
     * ALIGN_OPPOSITE means right for left-to-right text and left for right-to-left text.
     */
    fun alignRightValid(editable: Editable, start: Int, end: Int) {

        if(start < end){
            editable.run {
                setSpan(
                    AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE),
                    start,
                    end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        }

    }

    fun indentValid(editable: Editable, start: Int, end: Int) {

        if(start < end){
            editable.run {
                setSpan(IndentSpan.firstLineIndent(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

    }

    fun h1Valid(editable: Editable, start: Int, end: Int) {

        if(start < end){
            editable.run {
                setSpan(HeaderSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

    }

    fun h2Valid(editable: Editable, start: Int, end: Int) {

        if(start < end){
            editable.run {
                setSpan(SubHeaderSpan(), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

    }

    /**
     * Only Typeface.BOLD and Typeface.ITALIC are matched; any other value, including
     * Typeface.BOLD_ITALIC, adds nothing.
     */
    fun styleValid(editable: Editable, style: Int, start: Int, end: Int) {
        if(start < end){
            editable.run {
                when(style){
                    // With EXCLUSIVE_INCLUSIVE, text inserted at start stays unstyled, while text
                    // inserted at end extends the style.
                    Typeface.BOLD -> setSpan(TextStyle.BOLD.getSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    Typeface.ITALIC -> setSpan(TextStyle.ITALIC.getSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
        }
    }
}
