/*
 * Fetches the signed-in writer's chapter list for one story by reading their ID from UserStorage
 * and calling the writer API, returned as an RxJava Single.
 */
package com.melnevex.tunwalai.android.flow.edit_order_chapter

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.writer.ChapterInfo
import com.melnevex.tunwalai.android.api.WriterAPI
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.Single

class RemoteWriterStoryChapterListDataSource(private val userStorage: UserStorage) :
    WriterStoryChapterListDataSource {

    override fun getChapterLists(storyId: String): Single<List<ChapterInfo>> {
        // Without a stored ID the Single fails at once and no network call is made.
        val melnevexId = userStorage.getMelnevexId() ?: return Single.error(
            TunwalaiErrorException(
                "MelnevexNumericId == null"
            )
        )

        return WriterAPI.apiService.getWriterStoryLegacy(melnevexId, storyId)
            .map { response -> response.data.chapters }
    }
}
