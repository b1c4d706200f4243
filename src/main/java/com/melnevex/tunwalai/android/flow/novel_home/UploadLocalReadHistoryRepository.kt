/*
 * Contract for sending a writer's locally kept read history to the server, reporting the outcome
 * as a Boolean.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.v2.story.LocalReadHistoryRequestModel

interface UploadLocalReadHistoryRepository {
    suspend fun execute(writerId: String, books: BaseListModel<LocalReadHistoryRequestModel>): Boolean
}
