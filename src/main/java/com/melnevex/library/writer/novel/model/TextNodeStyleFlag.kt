/*
 * Style flags for a text run, each with the name Gson reads and writes.
 */
package com.melnevex.library.writer.novel.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class TextNodeStyleFlag(val value: String) : Serializable {
    @SerializedName("bold")
    Bold("bold"),
    @SerializedName("italic")
    Italic("italic"),
}
