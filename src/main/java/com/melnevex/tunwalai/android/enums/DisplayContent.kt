/*
 * Converts between content type names and the ContentType enum. Gson maps the lowercase JSON
 * values to the constants.
 */
package com.melnevex.tunwalai.android.enums

import com.google.gson.annotations.SerializedName

class DisplayContent {

    enum class ContentType {
        @SerializedName("novel")
        NOVEL,

        @SerializedName("chat")
        CHAT,

        @SerializedName("comic")
        COMIC
    }

    fun stringToContentType(contentType: String?): ContentType {
        // A null input falls back to NOVEL. valueOf needs the exact constant name, so "novel"
        // throws IllegalArgumentException.
        return ContentType.valueOf(contentType ?: ContentType.NOVEL.name)
    }

    fun contentTypeToString(contentType: ContentType?): String {
        // A null type gives an empty string.
        return contentType?.let {
            it.name
        } ?: run {
            ""
        }
    }
}
