package com.melnevex.tunwalai.android.flow.writer.comic

import com.melnevex.shared.models.writer.comic.SortComicChapterRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository

class SortComicChapterUseCase(val comicWriterRepository: ComicWriterRepository) :
    FlowUseCase<SortComicChapterRequestModel, Boolean>() {
    /**
     * Forwards melnevexId, storyId and listChapterId unchanged and returns the repository's Boolean
     * as is. No checks are made here.
     */
    override suspend fun execute(param: SortComicChapterRequestModel): Boolean {
        return comicWriterRepository.sortComicChapter(
            melnevexId = param.melnevexId,
            storyId = param.storyId,
            chapterIds = param.listChapterId
        )
    }
}
