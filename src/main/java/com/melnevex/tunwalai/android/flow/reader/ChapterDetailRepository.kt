/*
 * Loads chapter details as a Single, for novels by chapter id and for comics also by user id.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.ChapterDetailModel
import io.reactivex.Single

interface ChapterDetailRepository {
    fun execute(chapterId: String) : Single<ChapterDetailModel>
    fun executeComic(userId : String, chapterId : String) : Single<ChapterDetailModel>
}
