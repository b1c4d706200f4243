/*
 * Saves edits to a comic story. When the request carries an image URI, a new image is uploaded
 * first. The updated editor model is then sent to the repository with the melnevex id and story
 * id, and the repository's Boolean result is returned.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.domain

import com.melnevex.shared.models.writer.EditComicStoryRequestModel
import com.melnevex.tunwalai.android.common.domain.FlowUseCase
import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase

class EditComicStoryUseCase(
    private val comicWriterRepository: ComicWriterRepository,
    private val uploadImageRepository: UploadImageRepository,
    private val uploadPresignedImageUseCase: UploadPresignedImageUseCase
) :
    FlowUseCase<EditComicStoryRequestModel, Boolean>() {

    override suspend fun execute(model: EditComicStoryRequestModel): Boolean {
        var comic = model.comicEditorModel
        val imageUri = model.imageUri
        val imageUrl = if (imageUri != null) {
            val presignedUrl = uploadImageRepository.getPresignedUrl(model.melnevexId, "comic")
            // A null upload result falls back to the model's existing image URL, so the other
            // edits are still saved with the old image.
            uploadPresignedImageUseCase.upload(presignedUrl, imageUri) ?: comic.imageUrl
        } else {
            comic.imageUrl
        }
        comic = comic.copy(imageUrl = imageUrl)
        return comicWriterRepository.editComicStory(model.melnevexId, model.storyId, comic)
    }

}
