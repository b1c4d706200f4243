/*
 * Loads ebook detail through the writer API service and returns the response's data field. Any
 * exception from the call reaches the caller unchanged.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.tunwalai.android.api.apiretro.EbookWriterAPIRetro

class GetEbookDetailRepositoryImpl(private val service: EbookWriterAPIRetro) :
    GetEbookDetailRepository {

    override suspend fun getStoryDetail(storyId: String): EBookDetailInfo {
        return service.getEbookDetailAsync(storyId).data
    }
}
