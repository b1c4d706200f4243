/*
 * Signs in through Facebook by chaining blocking API calls in one deferred Single: authenticate,
 * save basic user info, check ban status and fetch the profile. The stored record is reloaded,
 * given the profile and ban flag, and then kept only if the user is not banned. Any failure after
 * the first save deletes the stored record and is rethrown.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.SingleRxUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

import io.reactivex.Single

class SignInWithFacebookUseCase(
    private val obAccountAPI: OBAccountApiRetro,
    private val userApi: UserApiService,
    private val memberApi: MemberApiService,
    private val storage: UserInfoStorage
) :
    SingleRxUseCase<SignInWithFacebookUseCaseParams, UserInfoModel>() {
    override fun execute(params: SignInWithFacebookUseCaseParams): Single<UserInfoModel> {
        // fromCallable defers every blocking call until subscription, so the subscribing thread
        // runs them.
        return Single.fromCallable {
            val authorizeModel =
                obAccountAPI.requestFacebookAuthentication(params.request, params.autoConnect)
                    .blockingGet().data
            storage.save(UserInfoModel(authorizeModel))
            try {
                val isNotBan = userApi.registerTunwalaiAccount(authorizeModel.melnevexNumericId).blockingGet().data
                // Unlike the email flow, the profile is fetched before the ban result is checked,
                // even for banned users.
                val profile = memberApi.getUserProfile(authorizeModel.melnevexNumericId).blockingGet().data
                val userInfo = storage.load()!!
                userInfo.setUserProfileModel(profile)
                userInfo.setIsNotBan(isNotBan.isValue)
                if (isNotBan.isValue) {
                    storage.save(userInfo)
                } else {
                    storage.delete()
                }
                return@fromCallable userInfo
            } catch (throwable: Throwable) {
                // Deleting here keeps a failed sign-in from leaving the record saved above.
                storage.delete()
                throw throwable
            }
        }
    }
}
