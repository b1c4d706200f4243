/*
 * Deletes a comic chapter locally and remotely in order: the Room draft row if one exists, then
 * the chapter's local images, then the repository call, whose Boolean is returned.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter

import com.melnevex.shared.models.writer.comic.DeleteComicChapterRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.database.ComicDatabase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteComicChapterUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val comicDatabase: ComicDatabase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase,
) : FlowUseCase<DeleteComicChapterRequestModel, Boolean>() {

    override suspend fun execute(model: DeleteComicChapterRequestModel): Boolean {
        // Only chapters flagged as having a draft have a Room row to remove.
        if (model.hasDraft) {
            // Room refuses the main thread, where the editor collects this use case.
            withContext(Dispatchers.IO) { comicDatabase.comicDao().deleteComicChapter(model.chapterId) }
        }
        // Runs even without a draft, keyed by the same chapter id.
        deleteComicLocalImageUseCase.deleteLocalImage(model.chapterId)
        // Runs last, so local cleanup is already done even if this returns false or throws.
        return comicWriterRepository.deleteComicChapter(model.melnevexId, model.chapterId)
    }
}
