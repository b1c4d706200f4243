/*
 * Wraps the account API's registration call as a single-result use case, passing the registration
 * request straight through and emitting the created user profile.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.CoreUserProfileModel
import com.melnevex.shared.models.authorization.RegisterAccountRequest
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.common.SingleRxUseCase

import io.reactivex.Single

class RegisterAccountUseCase(private val obAccountApi: OBAccountApiRetro) :
    SingleRxUseCase<RegisterAccountRequest, CoreUserProfileModel>() {
    override fun execute(params: RegisterAccountRequest): Single<CoreUserProfileModel> {
        // The API's Single is returned as is, so its errors reach the subscriber unchanged.
        return obAccountApi.registerAccount(params)
    }
}
