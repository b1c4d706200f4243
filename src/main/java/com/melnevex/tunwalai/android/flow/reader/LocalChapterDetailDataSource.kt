/*
 * Supplies ChapterDetailModel from a local file chosen by storyId and chapterId, parsing its JSON
 * text with Gson. Each Single reads lazily on subscribe, so I/O and parse failures arrive as
 * onError.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.google.gson.Gson
import com.melnevex.shared.models.ChapterDetailModel

import io.reactivex.Single

class LocalChapterDetailDataSource(
    private val chapterDetailUtil: ChapterDetailUtil,
    private val storyId: String
) : ChapterDetailDataSource {
    override fun getChapterDetail(chapterId: String): Single<ChapterDetailModel> =
        Single.fromCallable {
            Gson().fromJson<ChapterDetailModel>(
                chapterDetailUtil.getFile(storyId, chapterId).readText(),
                ChapterDetailModel::class.java
            )
        }

    /**
     * userId is not used; this returns the same file contents as getChapterDetail.
     */
    override fun getChapterComicDetail(
        userId: String,
        chapterId: String
    ): Single<ChapterDetailModel> =
        Single.fromCallable {
            Gson().fromJson<ChapterDetailModel>(
                chapterDetailUtil.getFile(storyId, chapterId).readText(),
                ChapterDetailModel::class.java
            )
        }
}
