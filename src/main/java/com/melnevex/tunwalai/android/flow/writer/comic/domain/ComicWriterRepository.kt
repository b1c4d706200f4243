/*
 * Declares the suspend operations the writer flow uses for comic stories and their chapters. For
 * stories, it covers create, edit, delete, listing, edit details, paged chapter lists, metadata,
 * promotion and stats. For chapters, it covers create, edit, fetch, delete, sort, status change
 * and the deleted-id list. Every call suspends, so callers must run it from a coroutine. Most
 * methods take melnevexId as their first argument; deleteComicStory, getEditComicDetail and
 * getEditComicDetailChapter instead carry their inputs in a request model.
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

interface ComicWriterRepository {

    suspend fun createComicStory(melnevexId: String, model: ComicEditorModel): Boolean
    suspend fun editComicStory(melnevexId: String, storyId: String, model: ComicEditorModel): Boolean
    suspend fun deleteComicStory(model: DeleteComicStoryRequestModel): Boolean

    suspend fun getEditComicDetail(model: EditComicDetailRequestModel): EditComicDetailResponseModel
    /**
     * Page and limit travel beside the request model, so each call chooses its own slice of
     * chapters.
     */
    suspend fun getEditComicDetailChapter(
        model: EditComicDetailChapterRequestModel,
        page: Int,
        limit: Int
    ): EditComicDetailChapterResponseModel
    /**
     * Unlike the chapter list above, this pages by a String next value rather than by page and
     * limit; isEnd and next default to null, so callers may omit them.
     */
    suspend fun getMyComicList(
        melnevexId: String,
        isEnd: Boolean? = null,
        next: String? = null
    ): PagedWriterModel<MyComicStoryModel>
    suspend fun getComicMetaData(melnevexId: String): ComicMetaDataModel
    suspend fun promoteComic(melnevexId: String, storyId: String): Boolean
    /**
     * storyId is a nullable Int here, while the other story methods take a String id, so callers
     * may need to convert it.
     */
    suspend fun getComicStoryStat(melnevexId: String, storyId: Int?): ComicStoryStatResponseModel

    // Chapter Related
    suspend fun getDeletedComicIdList(melnevexId: String): List<Int>
    /**
     * The whole id list goes in a single call together with the story id; this interface does not
     * check for empty or duplicate entries.
     */
    suspend fun sortComicChapter(melnevexId: String, storyId: String, chapterIds: List<String>): Boolean
    suspend fun getComicChapter(melnevexId: String, chapterId: String): ComicChapterResponseModel
    suspend fun deleteComicChapter(melnevexId: String, chapterId: String): Boolean
    /**
     * Create and edit share CreateComicChapterBody and PublishComicChapterResponseModel; create is
     * keyed by storyId, while edit is keyed by chapterId.
     */
    suspend fun createComicChapter(
        melnevexId: String,
        storyId: String,
        body: CreateComicChapterBody
    ): PublishComicChapterResponseModel
    suspend fun editComicChapter(
        melnevexId: String,
        chapterId: String,
        body: CreateComicChapterBody
    ): PublishComicChapterResponseModel
    /**
     * Called by ChangeComicChapterStatusUseCase; status is a plain Int with no typed range at this
     * level.
     */
    suspend fun changeComicChapterStatus(melnevexId: String, chapterId: String, status: Int): Boolean
}
