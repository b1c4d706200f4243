/*
 * Koin definition function that assembles a CreateComicStoryUseCase from three dependencies
 * resolved out of the given scope, and reads no injection parameters. Each get() looks up the
 * binding the scope holds for the declared type, so all three types must be defined in the module
 * graph before this factory runs.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.UploadImageRepository
import com.melnevex.tunwalai.android.domain.UploadPresignedImageUseCase
import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.CreateComicStoryUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CreateComicStoryUseCaseFactory : (Scope, ParametersHolder) -> CreateComicStoryUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): CreateComicStoryUseCase {
        val comicWriterRepository: ComicWriterRepository = factory.get()
        val uploadImageRepository: UploadImageRepository = factory.get()
        val uploadPresignedImageUseCase: UploadPresignedImageUseCase = factory.get()
        // Arguments follow the constructor's order.
        return CreateComicStoryUseCase(comicWriterRepository, uploadImageRepository, uploadPresignedImageUseCase)
    }
}
