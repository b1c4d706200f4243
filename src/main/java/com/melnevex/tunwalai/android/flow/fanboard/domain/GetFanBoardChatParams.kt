package com.melnevex.tunwalai.android.flow.fanboard.domain

/**
 * melnevexId is private but still counts in equals, hashCode and toString.
 */
data class GetFanBoardChatParams(
    val roomId: Long,
    val ownerId: Long,
    private val melnevexId: String,
    val start: Int,
    val length: Int = 20
)
