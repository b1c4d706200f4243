/*
 * Loads a user's profile as a Flow of Result values and picks one of two paths by comparing the
 * requested id with the numeric id of the stored signed-in user. For any other user it fetches
 * details from the catalog service, copies the donation, fanboard and following data onto the
 * profile, and emits one Success or Error. For the signed-in user it emits the cached profile
 * first, then fetches a fresh one from the member service, writes it back into storage and emits
 * it. The whole flow runs on the IO dispatcher.
 */
package com.melnevex.tunwalai.android.flow.profile.domain

import com.melnevex.shared.models.DonateStatModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.api.apiretro.CatalogApiRetro
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetProfileInfoUseCase(
    private val memberService: MemberApiService,
    private val userStorage: UserInfoStorage,
    private val catalogService: CatalogApiRetro
) {
    operator fun invoke(params: String): Flow<Result<UserProfileModel>> = execute(params)

    //check input author id
    fun execute(userId: String): Flow<Result<UserProfileModel>> =
        flow {
            val user = userStorage.load()
            val currentOoid = user?.authorizeModel?.melnevexNumericId
            // If no user is stored, currentOoid is null and differs from userId, so this branch
            // runs; the !! below then throws, and the catch turns that into a Result.Error.
            if (currentOoid != userId) {
                try {
                    val writerInfo = withContext(Dispatchers.IO) {
                        // blockingGet blocks the calling thread until the response arrives, which
                        // is why the call is wrapped in the IO dispatcher.
                        catalogService.getProfileDetailFromMelnevexId(userId, currentOoid!!)
                            .blockingGet().data
                    }
                    val profileInfo = writerInfo.getProfile()
                    val donateStat = writerInfo.statistics
                    // The raw statistics are wrapped in a DonateStatModel before being set on the
                    // profile.
                    profileInfo.donateStat = DonateStatModel(donateStat)
                    profileInfo.isDisplayFanboard = writerInfo.isDisplayFanBoard
                    val followingStat = writerInfo.followingStat
                    // The follow flag comes from the top-level response, so it is copied onto the
                    // following stats before they are attached to the profile.
                    followingStat.isFollowing = writerInfo.isFollowing
                    profileInfo.followingStat = followingStat

                    emit(Result.Success(profileInfo))
                } catch (th: Throwable) {
                    emit(Result.Error(th))
                }
            } else {
                //is self profile
                userStorage.load()?.let {
                    it.userProfileModel?.let {
                        emit(Result.Success(it))
                    }
                }

                // On failure with a cached value the error is only printed, so the cached value
                // stays the last result; with no cached value the error is emitted.
                try {
                    val userProfile =
                        memberService.getUserProfile(userId).blockingGet()
                            .data as UserProfileModel
                    // Storage is read again here rather than reusing the earlier value, and the
                    // fresh profile is saved only when a stored record exists.
                    val info = userStorage.load()
                    if (info != null) {
                        info.userProfileModel = userProfile
                        userStorage.save(info)
                    }
                    emit(Result.Success(userProfile))
                } catch (th: Throwable) {
                    th.printStackTrace()
                    if (userStorage.load()?.userProfileModel == null) emit(Result.Error(th))
                }

            }


        }.flowOn(Dispatchers.IO)

}
