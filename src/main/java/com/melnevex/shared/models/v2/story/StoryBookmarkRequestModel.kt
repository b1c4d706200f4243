/*
 * Carries a single chapter id, which Gson writes under the key chapterId.
 */
package com.melnevex.shared.models.v2.story

import com.google.gson.annotations.SerializedName

data class StoryBookmarkRequestModel (
    @SerializedName("chapterId")
    val chapterId: Int
)
