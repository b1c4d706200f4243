/*
 * Fetches the current writer's story list from the user API on an IO thread and unwraps the
 * response items into a mutable list.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.utils.UserInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RemoteMyNovelStoryDataSource(private val userInfo: UserInfo) : MyNovelStoryDataSource {
    override fun getMyNovelStory(): Observable<List<WriterStoryInfo>> {
        // Unlike the status source, a missing id does not short-circuit here; the request is still
        // made.
        return UserAPI.apiService.inquiryWriterStoryList(userInfo.get()?.authorizeModel?.melnevexNumericId
            ?: "")
            .subscribeOn(Schedulers.io())
            .map { it.data.items.toMutableList() }
    }

}
