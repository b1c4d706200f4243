/*
 * Builds an EditComicChapterUseCase for Koin from the same four collaborators the chapter creation
 * factory uses: the comic writer repository, the image upload repository, the presigned upload use
 * case and the local image deletion use case.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.EditComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and Koin throws here if any of the four is not registered.
 */
val EditComicChapterUseCaseFactory: (Scope, ParametersHolder) -> EditComicChapterUseCase = { scope, _ ->
    EditComicChapterUseCase(
        comicWriterRepository = scope.get<ComicWriterRepository>(),
        uploadImageRepository = scope.get<UploadImageRepository>(),
        uploadPresignedImageUseCase = scope.get<UploadPresignedImageUseCase>(),
        deleteComicLocalImageUseCase = scope.get<DeleteComicLocalImageUseCase>()
    )
}
