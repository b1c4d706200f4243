/*
 * Builds the remote comment repository with new service instances, a new mapper and a fixed app
 * code; JvmName fixes the class name seen from Java.
 */
@file:JvmName("FanBoardCommentRepositoryKt")

package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.api.FanBoardUserService
import com.melnevex.tunwalai.android.api.apiretro.FanBoardService
import com.melnevex.tunwalai.android.api.FanBoardService

/**
 * Each call builds a new repository and new services, and the return type is the concrete remote
 * class.
 */
internal fun FanBoardCommentRepository(): RemoteFanBoardCommentRepository {
    return RemoteFanBoardCommentRepository(
        fanBoardUserService = com.melnevex.tunwalai.android.api.FanBoardUserService(),
        fanBoardService = com.melnevex.tunwalai.android.api.FanBoardService(),
        mapper = FanBoardCommentMapper(),
        appCode = "TUNWALAI_222",
    )
}
