@file:JvmName("FanBoardCommentRepositoryKt")

package com.melnevex.tunwalai.android.flow.fanboard.data.comment

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.api.apiretro.FanBoardService

/**
 * Named like the interface so callers read it as a constructor. Every request carries this fixed
 * app code.
 */
internal fun FanBoardCommentRepository(): RemoteFanBoardCommentRepository {
    return RemoteFanBoardCommentRepository(
        fanBoardUserService = FanBoardUserService(),
        fanBoardService = FanBoardService(),
        mapper = FanBoardCommentMapper(),
        appCode = "TUNWALAI_222",
    )
}
