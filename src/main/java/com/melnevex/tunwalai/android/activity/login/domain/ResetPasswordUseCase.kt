/*
 * Exposes the account API's password-reset call as a single-result use case that takes a plain
 * string and emits the API's wrapped boolean result unchanged.
 */
package com.melnevex.tunwalai.android.activity.login.domain

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BooleanModel
import com.melnevex.tunwalai.android.api.apiretro.OBAccountApiRetro
import com.melnevex.tunwalai.android.common.SingleRxUseCase

import io.reactivex.Single

class ResetPasswordUseCase(private val obAccountAPI: OBAccountApiRetro) : SingleRxUseCase<String, ApiResult<BooleanModel>>() {
    override fun execute(params: String): Single<ApiResult<BooleanModel>> = obAccountAPI.resetPassword(params)
}
