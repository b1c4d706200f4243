/*
 * Breaks styled text into single words that carry chosen style flags, with the indent kept on the
 * first word only.
 */
package com.melnevex.tunwalai.android.noveltap.controller

class NovelTapString {
    var text: String = ""
    var isBold: Boolean = false
    var isItalic: Boolean = false
    var isIndent: Boolean = false
    var isH1Style: Boolean = false
    var isH2Style: Boolean = false


    /**
     * The flags come from the arguments, not from this object's fields, and a false argument
     * leaves the default false. Example: "  Hello  big world " gives "Hello", "big" and "world".
     */
    fun splitBlankSpace(isBold: Boolean, isItalic: Boolean, isIndent: Boolean, isH1Style: Boolean, isH2Style: Boolean):
            List<NovelTapString> {
        val list = this.text.split("\\s+".toRegex()).filterNot { it.isBlank() }.map {
            val novelTapString = NovelTapString()
            novelTapString.text = it
            if (isBold) novelTapString.isBold = true
            if (isItalic) novelTapString.isItalic = true
            if (isIndent) novelTapString.isIndent = isIndent
            if (isH1Style) novelTapString.isH1Style = isH1Style
            if (isH2Style) novelTapString.isH2Style = isH2Style

            novelTapString
        }.toMutableList()

        // Only the first word keeps the indent
        if (list.size > 1) {
            for (i in 1 until list.size) {
                list[i].isIndent = false
            }
        }

        return list
    }
}
