/*
 * Sends a user's fan board status to FanBoardUserService, then mirrors it in the locally stored
 * user profile. The server call comes first, so if it throws, storage is left untouched. The
 * status is sent as its enum ordinal, so reordering FanBoardStatus constants changes the value
 * sent.
 */
package com.melnevex.tunwalai.android.flow.fanboard.domain

import com.melnevex.tunwalai.android.api.apiretro.FanBoardUserService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.fanboard.data.topic.FanBoardStatus
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

class UpdateFanBoardStatusUseCase(
    private val service: FanBoardUserService,
    private val userInfoStorage: UserInfoStorage,
    private val appCode: String = "TUNWALAI_222"
) : FlowUseCase<UpdateFanBoardStatusBody, UpdateFanBoardStatusBody>() {

    override suspend fun execute(body: UpdateFanBoardStatusBody): UpdateFanBoardStatusBody {
        service.updateFanBoardStatus(appCode, body.userId, body.status.ordinal)
        // With no stored user, the body is returned and nothing is saved.
        val user = userInfoStorage.load() ?: return body
        user.userProfileModel.isDisplayFanboard = body.status == FanBoardStatus.SHOW
        userInfoStorage.save(user)

        return body
    }

}
