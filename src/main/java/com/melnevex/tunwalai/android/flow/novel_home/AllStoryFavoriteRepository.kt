/*
 * Declares suspendable queries for a user's favorite stories and their update times. Unlike the
 * other repositories, list elements here may be null.
 */
package com.melnevex.tunwalai.android.flow.novel_home

import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.tunwalai.android.common.Result

interface AllStoryFavoriteRepository {
    
    suspend fun execute(userId: String, accessToken: String): Result<List<LibraryFavModel?>>

    suspend fun executeLastFav(
        userId: String,
        accessToken: String
    ): Result<List<LastReadTimeInfo?>>

}
