/*
 * Koin definition function that builds a PromoteComicUseCase around the ComicWriterRepository
 * resolved from the given scope, without reading injection parameters.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.writer.comic.domain.ComicWriterRepository
import com.melnevex.tunwalai.android.flow.writer.comic.domain.PromoteComicUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PromoteComicUseCaseFactory : (Scope, ParametersHolder) -> PromoteComicUseCase {
    override fun invoke(factory: Scope, parameters: ParametersHolder): PromoteComicUseCase {
        // Throws if the scope has no ComicWriterRepository definition.
        val comicWriterRepository = factory.get<ComicWriterRepository>()
        return PromoteComicUseCase(comicWriterRepository)
    }
}
