/*
 * Holds one word or run of bubble text and applies its display style as spans over the whole
 * string. Heading styles take priority over bold and italic, and text with no style gets no spans.
 */
package com.melnevex.tunwalai.android.noveltap.controller

import android.graphics.Typeface
import android.text.ModifiedSpannableStringBuilder
import android.text.Spannable
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

class NovelTapSpannableStringBuilder(val text: String) : ModifiedSpannableStringBuilder(text) {
    val spanFlag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    /**
     * Each branch covers the full text. Only one branch runs, in the order H1, H2, bold plus
     * italic, bold, italic.
     */
    fun setTextStyleNovelTap(
        isBold: Boolean,
        isItalic: Boolean,
        isIndent: Boolean,
        isH1Style: Boolean,
        isH2Style: Boolean
    ) {
        when {
            isH1Style -> setSpanForH1(isIndent)
            isH2Style -> setSpanForH2(isIndent)
            isBold && isItalic -> {
                this.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, text.length, spanFlag)
            }
            isBold -> {
                this.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, spanFlag)
            }
            isItalic -> {
                this.setSpan(StyleSpan(Typeface.ITALIC), 0, text.length, spanFlag)
            }
        }
    }

    // With an indent, the size span skips the four leading indent spaces
    fun setSpanForH1(isIndent: Boolean) {
        if (isIndent) {
            // Offset 4 assumes the text starts with the parser's four-space indent.
            setSpan(RelativeSizeSpan(1.5f), 4, text.length, spanFlag)
        } else {
            setSpan(RelativeSizeSpan(1.5f), 0, text.length, spanFlag)
        }
        // Headings are always bold, and the bold span covers the indent as well.
        setSpan(StyleSpan(Typeface.BOLD), 0, text.length, spanFlag)
    }

    fun setSpanForH2(isIndent: Boolean) {
        if (isIndent) {
            setSpan(RelativeSizeSpan(1.25f), 4, text.length, spanFlag)
        } else {
            setSpan(RelativeSizeSpan(1.25f), 0, text.length, spanFlag)
        }
        setSpan(StyleSpan(Typeface.BOLD), 0, text.length, spanFlag)
    }
}
