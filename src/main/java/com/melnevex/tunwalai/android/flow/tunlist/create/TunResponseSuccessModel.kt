package com.melnevex.tunwalai.android.flow.tunlist.create

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Answer to creating a tunlist; value carries the new tunlist's id.
 */
@Keep
data class TunResponseSuccessModel(
    @SerializedName("value")
    val value: String? = null
)
