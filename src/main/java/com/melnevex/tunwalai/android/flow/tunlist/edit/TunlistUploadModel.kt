package com.melnevex.tunwalai.android.flow.tunlist.edit

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer of the upload-url request; value is the address the tunlist cover is uploaded to.
 */
@Keep
data class TunlistUploadModel(
    @SerializedName("value")
    val value: String? = null
)
