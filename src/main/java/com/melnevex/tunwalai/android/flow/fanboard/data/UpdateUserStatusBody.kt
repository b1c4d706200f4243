package com.melnevex.tunwalai.android.flow.fanboard.data

import com.google.gson.annotations.SerializedName

/**
 * Gson skips the transient melnevexId, so only actionMelnevexNumericId is serialized.
 */
data class UpdateUserStatusBody(
    @Transient val melnevexId: String,

    @SerializedName("actionMelnevexNumericId")
    val actionMelnevexId: Long,
)
