package com.melnevex.tunwalai.android.flow.setting

import com.melnevex.shared.models.setting.DeleteAccountRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

class DeleteAccountRepositoryImpl(private val memberService: MemberApiService) :
    DeleteAccountRepository {

    override suspend fun deleteAccount(itemModel: DeleteAccountRequestModel): Boolean {
        // Only melnevexId is sent; the Boolean comes from checkSuccessful on the response.
        return memberService.deleteAccountAsync(itemModel.melnevexId).checkSuccessful()
    }
}
