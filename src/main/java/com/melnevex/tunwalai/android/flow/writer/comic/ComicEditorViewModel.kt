/*
 * Thin view model for the comic editor that turns screen arguments into request models and hands
 * each one to a single injected use case, returning that use case's flow unchanged. It holds no
 * state of its own, and every call builds a fresh request, so calls do not depend on each other or
 * on any order. Story category lookup, create, edit and delete each go to their own use case.
 * Outcomes arrive as Result values inside the flow, so the caller tells success from error by
 * inspecting each emitted value.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.CreateComicStoryRequestModel
import com.melnevex.shared.models.writer.DeleteComicStoryRequestModel
import com.melnevex.shared.models.writer.EditComicStoryRequestModel
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.shared.models.writer.WriterStoryCategoryRequestModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.flow.writer.comic.domain.CreateComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.DeleteComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.EditComicStoryUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetComicMetaDataUseCase
import com.melnevex.tunwalai.android.flow.writer.domain.GetWriterStoryCategoryUseCase
import kotlinx.coroutines.flow.Flow

class ComicEditorViewModel(
    private val getComicMetaDataUseCase: GetComicMetaDataUseCase,
    private val createComicStoryUseCase: CreateComicStoryUseCase,
    private val editComicStoryUseCase: EditComicStoryUseCase,
    private val deleteComicStoryUseCase: DeleteComicStoryUseCase,
    private val getWriterStoryCategoryUseCase: GetWriterStoryCategoryUseCase
) : ViewModel() {

    /**
     * The second request field is always "c"; only melnevexId varies between calls.
     */
    fun getStoryCategory(melnevexId: String): Flow<Result<List<WriterStoryCategoryModel>?>> {
        return getWriterStoryCategoryUseCase(
            WriterStoryCategoryRequestModel(
                melnevexId,
                "c"
            )
        )
    }

    /**
     * A null uri is passed through as is, and the create use case decides whether a story without
     * an image is accepted.
     */
    fun createComicStory(
        melnevexId: String,
        uri: Uri?,
        comicEditorModel: ComicEditorModel
    ): Flow<Result<Boolean>> {
        return createComicStoryUseCase(
            CreateComicStoryRequestModel(
                melnevexId,
                uri,
                comicEditorModel
            )
        )
    }

    /**
     * comicId selects the story to change, while uri and comicEditorModel carry the new content in
     * the same way as in creation.
     */
    fun editComicStory(
        melnevexId: String,
        comicId: String,
        uri: Uri?,
        comicEditorModel: ComicEditorModel
    ): Flow<Result<Boolean>> {
        return editComicStoryUseCase(
            EditComicStoryRequestModel(
                melnevexId,
                comicId,
                uri,
                comicEditorModel
            )
        )
    }

    /**
     * Only the two ids are sent, and the Boolean in the result comes straight from the delete use
     * case.
     */
    fun deleteComicStory(
        melnevexId: String,
        comicId: String
    ): Flow<Result<Boolean>> {
        return deleteComicStoryUseCase(
            DeleteComicStoryRequestModel(
                melnevexId,
                comicId
            )
        )
    }

    companion object {}
}
