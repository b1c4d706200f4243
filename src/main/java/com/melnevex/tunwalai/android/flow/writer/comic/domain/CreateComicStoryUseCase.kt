/*
 * Creates a comic story, first uploading a new cover when the request carries a local image URI.
 * In that case it asks UploadImageRepository for a presigned URL tagged "comic" and uploads
 * through UploadPresignedImageUseCase. It then puts the resulting URL into a copy of the editor
 * model before calling the repository.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.CreateComicStoryRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase

class CreateComicStoryUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase,
) : FlowUseCase<CreateComicStoryRequestModel, Boolean>() {
    override suspend fun execute(model: CreateComicStoryRequestModel): Boolean {
        // Starts from the editor model's existing URL, which is kept when no image URI is given.
        var imageUrl: String = model.comicEditorModel.imageUrl
        if (model.imageUri != null) {
            val presignedUrl = uploadImageRepository.getPresignedUrl(
                model.melnevexId,
                "comic"
            )
            val uploadUrl = uploadPresignedImageUseCase.upload(
                link = presignedUrl,
                uri = model.imageUri!!
            )
            // If the upload returns null, the earlier URL stays in place, and creation still goes
            // ahead.
            imageUrl = uploadUrl ?: model.comicEditorModel.imageUrl
        }

        // copy swaps only imageUrl and leaves the request's own editor model unchanged.
        val editorModel = model.comicEditorModel.copy(imageUrl = imageUrl)
        return comicWriterRepository.createComicStory(
            melnevexId = model.melnevexId,
            model = editorModel
        )
    }
}
