/*
 * Source of chapter details as RxJava Singles, with a comic variant that also takes a user id.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.ChapterDetailModel
import io.reactivex.Single

interface ChapterDetailDataSource {
    fun getChapterDetail(id: String) : Single<ChapterDetailModel>
    fun getChapterComicDetail(userId: String, id: String) : Single<ChapterDetailModel>
}
