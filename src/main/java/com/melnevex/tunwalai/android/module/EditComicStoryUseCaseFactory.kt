/*
 * Koin definition function that builds an EditComicStoryUseCase from the same three scope-resolved
 * types CreateComicStoryUseCaseFactory uses: the comic writer repository, the image upload
 * repository and the presigned upload use case. Injection parameters are ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.EditComicStoryUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EditComicStoryUseCaseFactory : (Scope, ParametersHolder) -> EditComicStoryUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): EditComicStoryUseCase {
        val comicWriterRepository: ComicWriterRepository = factory.get()
        val uploadImageRepository: UploadImageRepository = factory.get()
        // Each get() throws if the scope has no definition for the requested type.
        val uploadPresignedImageUseCase: UploadPresignedImageUseCase = factory.get()
        return EditComicStoryUseCase(comicWriterRepository, uploadImageRepository, uploadPresignedImageUseCase)
    }
}
