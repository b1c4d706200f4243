/*
 * Paragraph alignment values, each tied to the lowercase string that Gson writes and reads and
 * that toString returns.
 */
package com.melnevex.library.writer.novel.model

import com.google.gson.annotations.SerializedName

enum class ParagraphAlignment(val value: String) {
    @SerializedName("left")
    Left("left"),

    @SerializedName("center")
    Center("center"),

    @SerializedName("right")
    Right("right"),

    @SerializedName("indent")
    Indent("indent");

    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * Matches left, center and right exactly; any other string, such as "justify" or "Left",
         * yields Indent.
         */
        fun map(value: String): ParagraphAlignment {
            return when (value) {
                Left.value -> Left
                Center.value -> Center
                Right.value -> Right
                else -> Indent
            }
        }
    }
}
