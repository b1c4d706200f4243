/*
 * Builds a CreateComicChapterUseCase for Koin by resolving four collaborators from the calling
 * scope: the comic writer repository, the image upload repository, the presigned upload use case
 * and the local image deletion use case.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.CreateComicChapterUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.chapter.domain.DeleteComicLocalImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Injection parameters are ignored, and Koin throws here if any of the four is not registered.
 */
val CreateComicChapterUseCaseFactory: (Scope, ParametersHolder) -> CreateComicChapterUseCase = { scope, _ ->
    CreateComicChapterUseCase(
        comicWriterRepository = scope.get<ComicWriterRepository>(),
        uploadImageRepository = scope.get<UploadImageRepository>(),
        uploadPresignedImageUseCase = scope.get<UploadPresignedImageUseCase>(),
        deleteComicLocalImageUseCase = scope.get<DeleteComicLocalImageUseCase>()
    )
}
