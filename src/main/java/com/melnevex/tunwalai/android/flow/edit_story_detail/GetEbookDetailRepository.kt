/*
 * Declares how one ebook's detail info is loaded by story id.
 */
package com.melnevex.tunwalai.android.flow.edit_story_detail

import com.melnevex.shared.models.ebook.EBookDetailInfo

interface GetEbookDetailRepository {
    suspend fun getStoryDetail(storyId: String): EBookDetailInfo
}
