/*
 * Adapts the WriterService calls for a writer's comics, chapters and stats to the
 * ComicWriterRepository interface, with one service call per method and no state kept between
 * calls. Each method forwards its arguments, asserts that the service result is non-null, and then
 * either returns the wrapped data payload or passes the wrapper to checkSuccessful to get a
 * Boolean. Nothing is cached or retried, so callers see each network result or exception directly.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.PagedWriterModel
import com.melnevex.shared.models.comic.ComicMetaDataModel
import com.melnevex.shared.models.comic.EditComicDetailChapterRequestModel
import com.melnevex.shared.models.comic.EditComicDetailChapterResponseModel
import com.melnevex.shared.models.comic.EditComicDetailRequestModel
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.DeleteComicStoryRequestModel
import com.melnevex.shared.models.writer.comic.ComicChapterResponseModel
import com.melnevex.shared.models.writer.comic.ComicStoryStatResponseModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterBody
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.api.apiretro.WriterService
import com.melnevex.tunwalai.android.kotlin.checkSuccessful

/**
 * The service is the only dependency. A null result from any of its calls ends in a
 * NullPointerException from the !! operator rather than a default value, so callers must be ready
 * to handle that.
 */
class ComicWriterRepositoryImpl(private val writerService: WriterService) : ComicWriterRepository {

    override suspend fun getMyComicList(
        melnevexId: String,
        isFinished: Boolean?,
        cursor: String?
    ): PagedWriterModel<MyComicStoryModel> {
        // isFinished and cursor are forwarded as given, null included, so this method adds no
        // filtering or paging logic of its own.
        return writerService.getMyComicList(melnevexId, isFinished, cursor)!!.data
    }

    override suspend fun getComicMetaData(melnevexId: String): ComicMetaDataModel =
        writerService.getComicMetaData(melnevexId)!!.data

    override suspend fun createComicStory(melnevexId: String, model: ComicEditorModel): Boolean =
        writerService.createComicStory(melnevexId, model)!!.checkSuccessful()

    override suspend fun editComicStory(melnevexId: String, storyId: String, model: ComicEditorModel): Boolean =
        writerService.editComicStory(melnevexId, storyId, model)!!.checkSuccessful()

    /**
     * Only melnevexId and storyId are read from the request model, so any other fields it holds are
     * never sent.
     */
    override suspend fun deleteComicStory(model: DeleteComicStoryRequestModel): Boolean =
        writerService.deleteComicStory(model.melnevexId, model.storyId)!!.checkSuccessful()

    override suspend fun getEditComicDetail(model: EditComicDetailRequestModel): EditComicDetailResponseModel =
        writerService.getEditComicDetail(model.melnevexId, model.storyId)!!.data

    /**
     * pageIndex and pageSize go to the service unchanged with no range check here, so zero or
     * negative values reach it as they are. Only melnevexId and storyId are taken from the request
     * model.
     */
    override suspend fun getEditComicDetailChapter(
        model: EditComicDetailChapterRequestModel,
        pageIndex: Int,
        pageSize: Int
    ): EditComicDetailChapterResponseModel =
        writerService.getEditComicDetailChapter(model.melnevexId, model.storyId, pageIndex, pageSize)!!.data

    override suspend fun promoteComic(melnevexId: String, storyId: String): Boolean =
        writerService.promoteComic(melnevexId, storyId)!!.checkSuccessful()

    /**
     * This method and editComicChapter take the same body type and return the same response type.
     * They differ only in which service endpoint they call.
     */
    override suspend fun createComicChapter(
        melnevexId: String,
        storyId: String,
        body: CreateComicChapterBody
    ): PublishComicChapterResponseModel {
        return writerService.createComicChapter(melnevexId, storyId, body)!!.data
    }

    override suspend fun editComicChapter(
        melnevexId: String,
        storyId: String,
        body: CreateComicChapterBody
    ): PublishComicChapterResponseModel {
        return writerService.editComicChapter(melnevexId, storyId, body)!!.data
    }

    override suspend fun getComicChapter(
        melnevexId: String,
        chapterId: String
    ): ComicChapterResponseModel {
        return writerService.getComicChapter(melnevexId, chapterId)!!.data
    }

    override suspend fun deleteComicChapter(melnevexId: String, chapterId: String): Boolean =
        writerService.deleteComicChapter(melnevexId, chapterId)!!.checkSuccessful()

    /**
     * The chapter ids are sent in the list's own order. This method does not filter out duplicates
     * or reject an empty list.
     */
    override suspend fun sortComicChapter(
        melnevexId: String,
        storyId: String,
        list: List<String>
    ): Boolean = writerService.sortComicChapter(melnevexId, storyId, list)!!.checkSuccessful()

    /**
     * status is passed straight through as an Int, and this method checks no valid range for it.
     */
    override suspend fun changeComicChapterStatus(melnevexId: String, chapterId: String, status: Int): Boolean =
        writerService.changeComicChapterStatus(melnevexId, chapterId, status)!!.checkSuccessful()

    /**
     * A null storyId is forwarded to the service as null rather than being rejected here.
     */
    override suspend fun getComicStoryStat(melnevexId: String, storyId: Int?): ComicStoryStatResponseModel =
        writerService.getComicStoryStat(melnevexId, storyId)!!.data

    /**
     * Only the items list of the response data is returned, and any other fields of that data are
     * dropped.
     */
    override suspend fun getDeletedComicIdList(melnevexId: String): List<Int> =
        writerService.getDeletedComicIdList(melnevexId)!!.data.items
}
