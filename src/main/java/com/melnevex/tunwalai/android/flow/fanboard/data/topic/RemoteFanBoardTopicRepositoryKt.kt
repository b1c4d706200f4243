/*
 * Provides a factory function, named like the repository interface, that wires a
 * RemoteFanBoardTopicRepository to newly built services and mappers. Each call returns a separate
 * instance with its own dependencies.
 */
package com.melnevex.tunwalai.android.flow.fanboard.data.topic

import com.melnevex.tunwalai.android.api.apiretro.FanBoardService
import com.melnevex.tunwalai.android.api.FanBoardService
import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.api.FanBoardUserService
import com.melnevex.tunwalai.android.flow.fanboard.data.comment.FanBoardCommentMapper

// Builds the repository with the default services, mappers and app code.
fun FanBoardTopicRepository(): RemoteFanBoardTopicRepository {
    // Fully qualified names make these resolve to the classes in the api package, not the apiretro
    // ones imported under the same simple names.
    val service = com.melnevex.tunwalai.android.api.FanBoardService()
    val userService = com.melnevex.tunwalai.android.api.FanBoardUserService()
    val commentMapper = FanBoardCommentMapper()
    val topicMapper = FanBoardTopicMapper()
    return RemoteFanBoardTopicRepository(
        fanBoardUserService = userService,
        fanBoardService = service,
        topicMapper = topicMapper,
        commentMapper = commentMapper
    )
}
