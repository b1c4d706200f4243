/*
 * Pairs a chapter id with the JSON value intervalAvailableUntilSeconds, both mapped by Gson under
 * their own names.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class TempAccessChapter(
    @SerializedName("chapterId")
    val chapterId: Long,
    @SerializedName("intervalAvailableUntilSeconds")
    val intervalAvailableUntilSeconds: Long
)
