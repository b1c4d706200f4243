package com.melnevex.tunwalai.android.flow.fanboard.domain

/**
 * melnevexId is text; ownerId is compared by its decimal string.
 */
data class CheckAllowCommentParams(
    val melnevexId: String,
    val ownerId: Long
)
