/*
 * Koin definition function that builds a GetEditComicDetailUseCase from the scope's
 * ComicWriterRepository, ignoring parameters passed at injection time.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetEditComicDetailUseCaseFactory : (Scope, ParametersHolder) -> GetEditComicDetailUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetEditComicDetailUseCase {
        // Throws if the scope has no ComicWriterRepository definition.
        val comicWriterRepository = factory.get<ComicWriterRepository>()
        return GetEditComicDetailUseCase(comicWriterRepository)
    }
}
