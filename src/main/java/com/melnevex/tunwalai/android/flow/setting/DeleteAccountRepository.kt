/*
 * Contract for deleting an account, which reports the outcome as a Boolean.
 */
package com.melnevex.tunwalai.android.flow.setting

import com.melnevex.shared.models.setting.DeleteAccountRequestModel

interface DeleteAccountRepository {
    suspend fun deleteAccount(itemModel: DeleteAccountRequestModel): Boolean
}
