/*
 * Holds one run of text with an optional color and a set of style flags, starting as empty text
 * with no styles. The companion keeps shared flag sets to compare against with styleMatch, and
 * builds a set from string names.
 */
package com.melnevex.library.writer.novel.model

import java.io.Serializable

class TextNodeInfo : Serializable {
    var styleFlags: Set<TextNodeStyleFlag>? = Default

    var color: String? = null

    var text: String? = ""

    /**
     * Plain set equality, so order is irrelevant, but a null styleFlags never matches.
     */
    fun styleMatch(flags: Set<TextNodeStyleFlag>): Boolean = styleFlags == flags

    fun isBold() = styleFlags?.contains(TextNodeStyleFlag.Bold) ?: false

    fun isItalic() = styleFlags?.contains(TextNodeStyleFlag.Italic) ?: false

    companion object {

        val Default : Set<TextNodeStyleFlag> = emptySet()
        val Bold: Set<TextNodeStyleFlag> = setOf(TextNodeStyleFlag.Bold)
        val Bold_Italic: Set<TextNodeStyleFlag> = setOf(TextNodeStyleFlag.Bold, TextNodeStyleFlag.Italic)
        val Italic: Set<TextNodeStyleFlag> = setOf(TextNodeStyleFlag.Italic)

        /**
         * Unknown names are ignored and repeats collapse, so ["bold", "x", "bold"] gives just
         * {Bold}, and an empty list gives an empty set.
         */
        fun map(datas: List<String>): Set<TextNodeStyleFlag> {
            var result: MutableSet<TextNodeStyleFlag> = mutableSetOf()
            for (data in datas) {
                when {
                    data == TextNodeStyleFlag.Bold.value ->
                        result.add(TextNodeStyleFlag.Bold)
                    data == TextNodeStyleFlag.Italic.value ->
                        result.add(TextNodeStyleFlag.Italic)
                }
            }
            return result
        }
    }
}
