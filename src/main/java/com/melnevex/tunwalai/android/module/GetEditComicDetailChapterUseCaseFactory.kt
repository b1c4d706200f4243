/*
 * Koin definition function that builds a GetEditComicDetailChapterUseCase around the
 * ComicWriterRepository resolved from the given scope, without reading any injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.GetEditComicDetailChapterUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetEditComicDetailChapterUseCaseFactory : (Scope, ParametersHolder) -> GetEditComicDetailChapterUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): GetEditComicDetailChapterUseCase {
        // Throws if no ComicWriterRepository definition is visible from this scope.
        val comicWriterRepository = factory.get<ComicWriterRepository>()
        return GetEditComicDetailChapterUseCase(comicWriterRepository)
    }
}
