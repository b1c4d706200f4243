/*
 * Loads a comic chapter for editing into one display model, read either from the local comic
 * database when loadLocal is set or from the writer repository otherwise. Both branches run on the
 * IO dispatcher and fill the same fields. They differ in which fields each source can supply and
 * in how images are represented: local images may carry a uri still waiting to be uploaded, while
 * remote images carry only a hosted URL.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain

import android.net.Uri
import com.melnevex.shared.models.writer.comic.EditComicChapterImageModel
import com.melnevex.shared.models.writer.comic.GetComicChapterRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.EditComicChapterDisplayedModel
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetComicChapterUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val comicDatabase: ComicDatabase
) : FlowUseCase<GetComicChapterRequestModel, EditComicChapterDisplayedModel>() {
    override suspend fun execute(params: GetComicChapterRequestModel): EditComicChapterDisplayedModel =
        withContext(
            Dispatchers.IO
        ) {
            // loadLocal alone picks the source, and the two branches never fall back to each
            // other.
            if (params.loadLocal) {
                val comicChapterEntity = comicDatabase.comicDao().getComicChapter(params.chapterId)
                // A local draft has no purchase options or schedule, so both are null here. isCoin
                // is derived from the price: a coinPrice of 5 gives true and a coinPrice of 0
                // gives false. A stored uriString is parsed into a Uri, which
                // EditComicChapterUseCase later treats as an image to upload; an image without one
                // keeps its imageUrl.
                EditComicChapterDisplayedModel(
                    id = comicChapterEntity.id,
                    storyId = comicChapterEntity.storyId,
                    title = comicChapterEntity.title,
                    updatedAt = comicChapterEntity.updatedDate,
                    purchaseOptions = null,
                    chapterSchedulePublish = null,
                    writerNote = comicChapterEntity.writerNote,
                    coinPrice = comicChapterEntity.coinPrice,
                    isCoin = comicChapterEntity.coinPrice != 0,
                    isCoinOnly = comicChapterEntity.isCoinOnly,
                    earlyAccessPeriod = comicChapterEntity.earlyAccessPeriod,
                    earlyAccessEndDateUtc = comicChapterEntity.earlyAccessEndDateUtc,
                    status = comicChapterEntity.status,
                    images = comicChapterEntity.imageList.map { imageModel ->
                        EditComicChapterImageModel(
                            id = imageModel.id,
                            uri = imageModel.uriString?.let { Uri.parse(it) },
                            imageUrl = imageModel.imageUrl
                        )
                    }
                )
            } else {
                // The remote lookup needs melnevexId as well as chapterId, whereas the local
                // lookup uses chapterId only.
                val comicChapterRemote = comicWriterRepository.getComicChapter(
                    params.melnevexId,
                    params.chapterId
                )
                // Remote images get a null uri and their url as imageUrl, so a later edit keeps
                // them with their id instead of uploading them again. If the server returns no
                // image list, images stays null. isCoin is taken from the server as given rather
                // than derived from coinPrice.
                EditComicChapterDisplayedModel(
                    id = comicChapterRemote.id,
                    storyId = comicChapterRemote.storyId,
                    title = comicChapterRemote.title,
                    updatedAt = comicChapterRemote.updatedAt,
                    purchaseOptions = comicChapterRemote.purchaseOptions,
                    chapterSchedulePublish = comicChapterRemote.chapterSchedulePublish,
                    writerNote = comicChapterRemote.writerNote,
                    coinPrice = comicChapterRemote.coinPrice,
                    isCoin = comicChapterRemote.isCoin,
                    isCoinOnly = comicChapterRemote.isCoinOnly,
                    earlyAccessPeriod = comicChapterRemote.earlyAccessPeriod,
                    earlyAccessEndDateUtc = comicChapterRemote.earlyAccessEndDateUtc,
                    status = comicChapterRemote.status,
                    images = comicChapterRemote.images?.map { imageModel ->
                        EditComicChapterImageModel(
                            id = imageModel.id,
                            uri = null,
                            imageUrl = imageModel.url
                        )
                    }
                )
            }
        }
}
