/*
 * Signs in with email and password by running blocking API calls in order inside one deferred
 * Single: authenticate, save basic user info, check ban status, then fetch the profile. User info
 * storage is the shared state, and the saved record is reloaded and updated between steps. A
 * banned result or any failure after the first save deletes the stored record.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.authorization.AuthenticationRequest
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.SingleRxUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

import io.reactivex.Single

class SignInWithEmailPasswordUseCase(
    private val obAccountAPI: OBAccountApiRetro,
    private val userApi: UserApiService,
    private val memberApi: MemberApiService,
    private val storage: UserInfoStorage
) :
    SingleRxUseCase<AuthenticationRequest, UserInfoModel>() {
    override fun execute(
        params: AuthenticationRequest
    ): Single<UserInfoModel> {
        return Single.fromCallable {
            val authorizeModel = obAccountAPI.getAuthenticationRequest(params).blockingGet().data
            // Saved before the try block, so a failed authentication call leaves storage
            // untouched.
            storage.save(UserInfoModel(authorizeModel))
            try {
                val isNotBan =
                    userApi.registerTunwalaiAccount(authorizeModel.melnevexNumericId).blockingGet().data
                val userInfo = storage.load()!!
                userInfo.setIsNotBan(isNotBan.isValue)
                // The profile is fetched and stored only for users who are not banned; a banned
                // user is still emitted but not kept.
                if (isNotBan.isValue) {
                    val profile = memberApi.getUserProfile(authorizeModel.melnevexNumericId).blockingGet().data
                    userInfo.setUserProfileModel(profile)
                    storage.save(userInfo)
                } else {
                    storage.delete()
                }
                return@fromCallable userInfo
            } catch (throwable: Throwable) {
                // Cleans up the partial record, then rethrows so the subscriber still receives the
                // error.
                storage.delete()
                throw throwable
            }
        }
    }
}
