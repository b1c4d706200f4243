/*
 * Gson request body for creating a fanboard topic, with each JSON key set by its SerializedName
 * annotation.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.google.gson.annotations.SerializedName

/**
 * Because userId is transient, default Gson leaves it out of the JSON, and a null topicId is
 * dropped unless nulls are serialized.
 */
data class CreateFanBoardTopicBody (
    @SerializedName("ownerMelnevexNumericId")
    private val ownerMemberId: Long,
    @SerializedName("message")
    private val message: String,
    @SerializedName("userId")
    @Transient
    val userId: String,
    @SerializedName("fanboardTopicId")
    private val topicId: Long? = null
)
