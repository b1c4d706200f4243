/*
 * Arguments for getTopicList: two ids, plus start and length for paging.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

data class GetTopicListParams (
    val melnevexId: String,
    val viewerMelnevexId: String,
    val start: Int,
    val length: Int,
)
