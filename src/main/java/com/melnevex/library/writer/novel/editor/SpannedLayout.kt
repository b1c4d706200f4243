/*
 * Splits a Spanned's plain string into Paragraph ranges at each newline, linking each to its
 * predecessor. Each range ends just after its newline, so the ranges are contiguous and cover the
 * whole text. mLines counts newlines plus one. A null input leaves no paragraphs and zero lines.
 */
package com.melnevex.library.writer.novel.editor

import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class SpannedLayout(spanned: Spanned?) {
    private val mParagraphs: ArrayList<Paragraph> = ArrayList()

    var mLines: Int = 0
        private set
    val paragraphs: ArrayList<Paragraph>
        get() = mParagraphs


    init {

        if (spanned != null) {
            val text = spanned.toString()
            var enter = 0
            lateinit var matcher: Matcher
            val patten = Pattern.compile("\\n")
            var prevPara: Paragraph? = null
            var currPara: Paragraph? = null
            mLines = 1
            matcher = patten.matcher(text)
            while (matcher.find()) {
                currPara = Paragraph(enter, matcher.end(), prevPara, false)
                mParagraphs.add(currPara)
                enter = matcher.end()
                prevPara = currPara
                mLines++
            }

            // Text after the last line break forms the final paragraph
            if (mParagraphs.size < mLines) {
                // Because mLines exceeds the loop's paragraph count by one, this always runs:
                // "a\nb" gives [0,2] then [2,3], while "a\n" ends with an empty [2,2].
                currPara = Paragraph(enter, text.length, currPara, true)
                mParagraphs.add(currPara)
            }
        }
    }
}
