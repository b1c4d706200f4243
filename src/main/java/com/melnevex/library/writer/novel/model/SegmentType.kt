/*
 * Lists the segment kinds, each tied to one string that Gson reads and writes through
 * @SerializedName and that toString returns, with a lookup from that string back to the constant.
 */
package com.melnevex.library.writer.novel.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class SegmentType(val value: String) : Serializable {
    @SerializedName("paragraph")
    Paragraph("paragraph"),
    @SerializedName("image")
    Image("image"),
    @SerializedName("social/instagram")
    Instagram("social/instagram"),
    @SerializedName("social/facebook")
    Facebook("social/facebook"),
    @SerializedName("social/twitter")
    Twitter("social/twitter"),
    @SerializedName("social/youtube")
    Youtube("social/youtube"),
    @SerializedName("unknown")
    Unknown("unknown");

    override fun toString(): String {
        return value
    }

    companion object {
        private val map = SegmentType.values().associateBy(SegmentType::value)

        /**
         * Matching is exact, so a string not listed, including one differing only in case, yields
         * null rather than Unknown.
         */
        fun fromType(value: String): SegmentType? = map[value]
    }
}
