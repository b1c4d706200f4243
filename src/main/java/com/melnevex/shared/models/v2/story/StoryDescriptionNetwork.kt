package com.melnevex.shared.models.v2.story

import com.melnevex.shared.models.novel.GodSegmentInfo

/**
 * Either field is null when not provided.
 */
data class StoryDescriptionNetwork(
    val htmlContent: String? = null,
    val segments: List<GodSegmentInfo>? = null
)
