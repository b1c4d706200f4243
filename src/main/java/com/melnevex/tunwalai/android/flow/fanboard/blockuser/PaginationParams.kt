package com.melnevex.tunwalai.android.flow.fanboard.blockuser

/**
 * One page request: items from [start], at most [length] of them.
 */
data class PaginationParams(
    val start: Int,
    val length: Int
)
