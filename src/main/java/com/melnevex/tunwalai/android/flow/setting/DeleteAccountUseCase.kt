/*
 * Runs account deletion as a FlowUseCase. execute passes the request unchanged to the repository
 * and returns its Boolean, which the shown implementation gets from checkSuccessful on the API
 * response.
 */
package com.melnevex.tunwalai.android.flow.setting

import com.melnevex.shared.models.setting.DeleteAccountRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class DeleteAccountUseCase(private val deleteAccountRepository: DeleteAccountRepository) :
    FlowUseCase<DeleteAccountRequestModel, Boolean>() {

    override suspend fun execute(itemModel: DeleteAccountRequestModel): Boolean {
        return deleteAccountRepository.deleteAccount(itemModel)
    }
}
