/*
 * Wraps an encoded image string, sent under the JSON key "stringValue".
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class UpdateImageProfileRequestBody(
    @SerializedName("stringValue")
    val stringEncoded: String
)
