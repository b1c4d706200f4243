/*
 * Declares the data source for shelf tun lists: loading one user's lists and changing one list's
 * visibility. Both suspend and return a Flow of Result values.
 */
package com.melnevex.tunwalai.android.flow.myshelf

import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListVisibility
import com.melnevex.tunwalai.android.common.Result
import kotlinx.coroutines.flow.Flow

interface TunListLibraryRepository {
    suspend fun getTunListLibrary(userId: String): Flow<Result<List<TunListLibraryResponseModel>>>

    suspend fun changeTunListVisibility(
        bookId: String,
        tunListId: String,
        visibility: TunListVisibility
    ): Flow<Result<Unit>>
}
