/*
 * Publishes a comic chapter by turning each page image into a URL, uploading local files through a
 * presigned URL and reusing existing URLs. It then builds the chapter body from the request fields
 * plus those URLs and sends it to the repository. After that, it deletes the chapter's locally
 * saved images. All work runs on the IO dispatcher, uploads finish before the body is built, and
 * cleanup runs only after createComicChapter returns.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain

import com.melnevex.shared.models.writer.comic.CreateComicChapterBody
import com.melnevex.shared.models.writer.comic.CreateComicChapterRequestModel
import com.melnevex.shared.models.writer.comic.CreateComicImageModel
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CreateComicChapterUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase,
    private val deleteComicLocalImageUseCase: DeleteComicLocalImageUseCase
) : FlowUseCase<CreateComicChapterRequestModel, PublishComicChapterResponseModel>() {
    override suspend fun execute(params: CreateComicChapterRequestModel): PublishComicChapterResponseModel =
        withContext(Dispatchers.IO) {
            // Local images are uploaded to a presigned URL; already uploaded ones keep their URL.
            val imageUploadAsync = async {
                params.editComicChapterImageModel.map {
                    // Each item must carry a uri or an imageUrl, or the !! throws and the whole
                    // publish fails; the result list keeps input order, so page order is kept.
                    return@map if (it.uri != null) {
                        // A new presigned URL is requested for every local image, and the uploads
                        // run one after another inside this block.
                        val presignedUrl = uploadImageRepository.getPresignedUrl(params.melnevexId, "comic-chapter")
                        uploadPresignedImageUseCase.upload(presignedUrl, it.uri!!)
                    } else {
                        it.imageUrl!!
                    }
                }
            }.await()

            val createComicChapter = imageUploadAsync.map {
                CreateComicImageModel(url = it)
            }.run {
                CreateComicChapterBody(
                    storyId = params.storyId,
                    subject = params.subject,
                    isEnableCoin = params.isEnableCoin,
                    isCoinOnly = params.isCoinOnly,
                    coinCost = params.coinCost,
                    status = params.status,
                    earlyAccessPeriod = params.earlyAccessPeriod,
                    writerNote = params.writerNote,
                    chapterSchedulePublish = params.chapterSchedulePublish,
                    images = this,
                )
            }
            val response = comicWriterRepository.createComicChapter(
                melnevexId = params.melnevexId,
                storyId = params.storyId,
                body = createComicChapter,
            ).apply {
                // Running in apply means the cleanup happens only after the server call succeeds,
                // so a failed create keeps the local files; the Boolean result is ignored.
                deleteComicLocalImageUseCase.deleteLocalImage(params.chapterId)
            }
            return@withContext response
        }

    companion object {}
}
