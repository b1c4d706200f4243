/*
 * Sends a story's new chapter order to the remote user API under the stored melnevexId.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.SortedChapterIdModel
import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.api.apiretro.UserApiService
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Single

class RemoteEditOrderChapterDataSource(private val userStorage: UserStorage) : EditOrderChapterDataSource {
    override fun sortChapter(storyId: String, list: SortedChapterIdModel): Single<CoreBooleanModel> {
        val apiService: UserApiService = UserAPI.apiService
        // Without an melnevexId the Single fails at once and no request is made.
        val melnevexId = userStorage.melnevexId ?: return Single.error(TunwalaiErrorException("melnevexId == null"))

        // The API Single is returned unchanged, so its network or server errors reach the
        // subscriber as they are.
        return apiService.sortChapter(melnevexId, storyId, list)
    }
}
