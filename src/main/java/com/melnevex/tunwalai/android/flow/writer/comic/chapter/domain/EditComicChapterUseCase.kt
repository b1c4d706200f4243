/*
 * Saves edits to an existing comic chapter. On the IO dispatcher it turns each chapter image into
 * a server image reference, uploading locally picked images through a presigned URL, then sends
 * the chapter fields with that image list to the writer repository. Only after that call returns
 * does it clear the chapter's locally stored images. The image list has to be fully resolved
 * before the request body can be built.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain

import com.melnevex.shared.models.writer.comic.CreateComicChapterBody
import com.melnevex.shared.models.writer.comic.CreateComicImageModel
import com.melnevex.shared.models.writer.comic.EditComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class EditComicChapterUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase
) : FlowUseCase<EditComicChapterRequestModel, PublishComicChapterResponseModel>() {
    override suspend fun execute(params: EditComicChapterRequestModel): PublishComicChapterResponseModel =
        withContext(Dispatchers.IO) {
            // Images picked locally are uploaded first; images already on the server keep their URL.
            val imageUploadAsync = async {
                // map keeps the images in their original order, and uploads run one after another
                // inside this single coroutine, so the second image starts uploading only after
                // the first one finishes.
                params.editComicChapterImageModel.map { image ->
                    if (image.uri != null) {
                        // A fresh presigned URL is requested for every local image, always under
                        // the comic-chapter path.
                        val presignedUrl =
                            uploadImageRepository.getPresignedUrl(params.melnevexId, imagePathPresignedUrl)
                        val imageUrl = uploadPresignedImageUseCase.upload(presignedUrl, image.uri!!)

                        // An uploaded image is given no id, so it goes to the server as a new
                        // image, while an already hosted image in the other branch keeps its id.
                        CreateComicImageModel(
                            url = imageUrl
                        )
                    } else {
                        // If an image has neither a uri nor an imageUrl, the !! throws and the
                        // whole edit fails before any request is sent.
                        CreateComicImageModel(
                            id = image.id,
                            url = image.imageUrl!!
                        )
                    }
                }
            }
            val createComicImageModels = imageUploadAsync.await()

            val createComicChapterBody = CreateComicChapterBody(
                params.storyId,
                params.subject,
                params.isEnableCoin,
                params.isCoinOnly,
                params.coinCost,
                params.status,
                params.earlyAccessPeriod,
                params.writerNote,
                params.chapterSchedulePublish,
                createComicImageModels
            )
            val publishComicChapterResponseModel =
                comicWriterRepository.editComicChapter(
                    params.melnevexId,
                    params.chapterId,
                    createComicChapterBody
                )
            // This line is reached only when editComicChapter returns, so if that call throws, the
            // chapter's local images stay in place.
            deleteComicLocalImageUseCase.deleteLocalImage(params.chapterId)
            publishComicChapterResponseModel
        }

    companion object {
        private const val imagePathPresignedUrl = "comic-chapter"
    }
}
