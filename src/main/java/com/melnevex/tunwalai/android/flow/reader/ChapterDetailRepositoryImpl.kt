/*
 * Serves chapter details from the local source when a cached JSON file for the story and chapter
 * exists, otherwise from the remote source, writing the remote result to that file with Gson
 * before emitting it. The storyId field picks the folder, while the chapterId argument, not the
 * field, picks the file.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.google.gson.Gson
import com.melnevex.shared.models.ChapterDetailModel
import io.reactivex.Single

class ChapterDetailRepositoryImpl(
    private val storyId: String,
    private val chapterId: String,
    private val localDataSource: ChapterDetailDataSource,
    private val remoteDataSource: ChapterDetailDataSource,
    private val chapterDetailUtil: ChapterDetailUtil
) : ChapterDetailRepository {

    override fun execute(chapterId: String): Single<ChapterDetailModel> {
        val file = chapterDetailUtil.getFile(storyId, chapterId)

        return if (file.exists()) localDataSource.getChapterDetail(chapterId)
        else remoteDataSource.getChapterDetail(chapterId).flatMap {
            // If the remote call fails, nothing is written, so the next call tries remote again.
            file.writeText(Gson().toJson(it))
            Single.fromCallable { it }
        }
    }

    override fun executeComic(userId: String, chapterId: String): Single<ChapterDetailModel> {
        val file = chapterDetailUtil.getFile(storyId, chapterId)

        return if (file.exists()) localDataSource.getChapterComicDetail(userId, chapterId)
        else remoteDataSource.getChapterComicDetail(userId, chapterId).flatMap {
            file.writeText(Gson().toJson(it))
            Single.fromCallable { it }
        }
    }
}
