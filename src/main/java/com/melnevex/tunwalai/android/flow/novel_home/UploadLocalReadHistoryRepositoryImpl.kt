/*
 * Uploads local read history through MemberApiService and reports the outcome to the caller.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.v2.story.LocalReadHistoryRequestModel
import com.melnevex.tunwalai.android.api.apiretro.MemberApiService

class UploadLocalReadHistoryRepositoryImpl(
    val memberApi: MemberApiService
) : UploadLocalReadHistoryRepository {
    override suspend fun execute(writerId: String, books: BaseListModel<LocalReadHistoryRequestModel>): Boolean {
        memberApi.uploadLocalReadHistory(writerId, books)
        // True is returned whenever the API call returns, and an exception from the call
        // propagates instead of producing false.
        return true
    }
}
