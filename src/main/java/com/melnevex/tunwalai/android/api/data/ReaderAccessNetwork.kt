/*
 * Holds chapter ids with permanent access, read from JSON key "items", plus time-limited chapter
 * grants.
 */
package com.melnevex.tunwalai.android.api.data

import com.google.gson.annotations.SerializedName

data class ReaderAccessNetwork(
    @SerializedName("items")
    val permanentAccessChapters: Set<Long>,
    @SerializedName("tempAccessChapters")
    val tempAccessChapters: List<TempAccessChapter>
)
