/*
 * Collects all chapters of a comic for editing by requesting pages of 50 from the repository and
 * appending them in request order.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.comic.ComicChapterData
import com.melnevex.shared.models.comic.EditComicDetailChapterRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase

class GetEditComicDetailChapterUseCase(
    private val comicWriterRepository: ComicWriterRepository
) :
    FlowUseCase<EditComicDetailChapterRequestModel, List<ComicChapterData>>() {

    override suspend fun execute(model: EditComicDetailChapterRequestModel): List<ComicChapterData> {
        val listOfChapter = ArrayList<ComicChapterData>()
        var offset = 0
        val take = 50
        // Page through chapters until a page comes back smaller than the page size
        do {
            val comicChapterResponse = comicWriterRepository.getEditComicDetailChapter(model, offset, take)
            comicChapterResponse.chapters.let {
                listOfChapter.addAll(it)
            }
            // Offset advances by take, not by the returned count, giving offsets 0, 50 and 100.
            // For example, 120 chapters arrive as pages of 50, 50 and 20, and the 20-row page ends
            // the loop. An empty first page returns an empty list.
            offset += take
        } while ((comicChapterResponse.chapters.size >= take))

        return listOfChapter
    }

    companion object {}
}
