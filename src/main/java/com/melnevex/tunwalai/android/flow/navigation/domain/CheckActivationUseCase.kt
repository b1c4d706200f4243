/*
 * Marks the stored user as activated. execute loads the saved user info, sets its activation flag
 * to true, saves it back and returns true; if nothing is stored, it returns false without saving.
 */
package com.melnevex.tunwalai.android.flow.navigation.domain

import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.utils.storage.UserInfoStorage

class CheckActivationUseCase(
    val storage: UserInfoStorage,
    val service: UserApiService
) : FlowUseCase<Unit, Boolean>() {
    override suspend fun execute(parameters: Unit): Boolean {
        val userInfo = storage.load() ?: return false
        userInfo.setIsActivate(true)
        storage.save(userInfo)
        return true
    }

}
