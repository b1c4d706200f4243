/*
 * Declares three suspendable library queries. History stories and their update times are keyed by
 * user id and access token. Bookmarks need only the token plus paging and sort values.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.common.Result

interface AllStoryBookmarksRepository {

    suspend fun execute(userId: String, accessToken: String): Result<List<LibraryFavModel>>

    suspend fun executeLastRead(
        userId: String,
        accessToken: String
    ): Result<List<LastReadTimeInfo>>

    suspend fun executeBookMark(
        accessToken: String,
        page: Int,
        size: Int,
        sortType: Int
    ): Result<List<StoryBookmarkModel>>

}
