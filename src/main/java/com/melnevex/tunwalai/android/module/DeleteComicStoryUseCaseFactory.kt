/*
 * Koin definition function that builds a DeleteComicStoryUseCase around the ComicWriterRepository
 * bound in the resolving scope, ignoring any injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.DeleteComicStoryUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeleteComicStoryUseCaseFactory : (Scope, ParametersHolder) -> DeleteComicStoryUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): DeleteComicStoryUseCase {
        // Throws if no ComicWriterRepository definition is visible from this scope.
        val comicWriterRepository = factory.get<ComicWriterRepository>()
        return DeleteComicStoryUseCase(comicWriterRepository)
    }
}
