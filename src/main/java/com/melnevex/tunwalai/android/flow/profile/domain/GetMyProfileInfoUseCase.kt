/*
 * Fetches the current user's profile from the member API using ids read from UserStorage, then
 * copies it into the saved user info record before returning it.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.utils.UserStorage
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

class GetMyProfileInfoUseCase(
  private val memberService: MemberApiService,
  private val userStorage: UserInfoStorage
) : FlowUseCase<Unit, UserProfileModel>() {

  override suspend fun execute(model: Unit): UserProfileModel {
    // Both ids must be present; if either is null, a TunwalaiErrorException is thrown before any
    // network call.
    val melnevexId = UserStorage.getMelnevexIdOrNull() ?: throw TunwalaiErrorException("MelnevexNumericId not found.")
    val memberId = UserStorage.memberIdOrNull ?: throw TunwalaiErrorException("MemberId not found.")
    val result = memberService.getUserProfileByProfileId(melnevexId, memberId).data

    // If load returns null, nothing is saved, but the fetched profile is still returned.
    userStorage.load()?.apply {
      userProfileModel = result
      userStorage.save(this)
    }

    return result
  }
}
